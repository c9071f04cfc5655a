package com.zaltemex.android;

/**
 * Runs HTTP jobs off the main thread and reports each one back with jobdone.
 */
public class httputils2service {

public static String  _submitjob(final httpjob _job) {
new Thread(new Runnable() {
@Override
public void run() {
try {
_job._connection = (java.net.HttpURLConnection) new java.net.URL(_job._req.url).openConnection();
_job._connection.setConnectTimeout(_job._req.timeout);
_job._connection.setReadTimeout(_job._req.timeout);
int _code = _job._connection.getResponseCode();
_job._success = _code >= 200 && _code < 300;
} catch (java.io.IOException e) {
_job._success = false;
}
_job.ba.raiseEventFromDifferentThread(_job, "jobdone", _job);
}
}).start();
return "";
}
}
