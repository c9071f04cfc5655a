package com.zaltemex.android;

import anywheresoftware.b4a.BA;

/**
 * One HTTP job: the request it makes, the BA it reports on and whether it succeeded.
 * httputils2service runs it and raises jobdone with the job on the job's BA.
 */
public class httpjob {
public BA ba;
public boolean _success = false;
public Request _req = null;
public java.net.HttpURLConnection _connection = null;

// A GET of one URL; its timeout applies to connecting and to reading.
public static class Request {
public String url = "";
public int timeout = 30000;
public void setTimeout(int _timeout) {
timeout = _timeout;
}
}

public String  _initialize(BA _ba,String _name,Object _targetmodule) throws Exception{
// the job reports to the module that owns _ba
ba = _ba;
return "";
}
// Prepares the GET; it is handed to the service on the next pass of the main looper, so a
// timeout set right after this call still applies.
public String  _download(String _link) throws Exception{
final httpjob _job = this;
_req = new Request();
_req.url = _link;
BA.postDelayed(new Runnable() {
@Override
public void run() {
httputils2service._submitjob(_job);
}
}, 0);
return "";
}
public Request  _getrequest() throws Exception{
return _req;
}
public String  _release() throws Exception{
if (_connection != null) { 
_connection.disconnect();
_connection = null;
 };
return "";
}
}
