/*
 * Stand-in for the B4A runtime's FTP client (anywheresoftware.b4a.net.FTPWrapper), written from
 * this app's calls. It hands on to Apache Commons Net: each client runs its commands one after
 * another on its own background thread, connects and logs in when a command needs it, and
 * reports each command with an event on the main looper, raised through the BA given, with the
 * object the call returned as sender.
 */
package anywheresoftware.b4a.net;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class FTPWrapper {
	private String event;
	private String host;
	private int port;
	private String user;
	private String password;
	private boolean passive;
	private FTPClient client;
	private final ExecutorService worker = Executors.newSingleThreadExecutor(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "FTP");
			t.setDaemon(true);
			return t;
		}
	});

	public static class FTPFileWrapper extends AbsObjectWrapper<FTPFile> {
	}

	private interface Command {
		/** Runs on the worker thread; returns the event's values after the path, success first. */
		Object[] run(FTPClient client) throws IOException;
	}

	/** Sets the server to use; a connection open from before is closed first. */
	public void Initialize(BA ba, String eventName, final String host, final int port, final String user, final String password) {
		worker.execute(new Runnable() {
			@Override
			public void run() {
				disconnect();
				FTPWrapper.this.host = host;
				FTPWrapper.this.port = port;
				FTPWrapper.this.user = user;
				FTPWrapper.this.password = password;
			}
		});
		this.event = eventName.toLowerCase(Locale.ROOT);
	}

	public void setPassiveMode(final boolean passive) {
		worker.execute(new Runnable() {
			@Override
			public void run() {
				FTPWrapper.this.passive = passive;
			}
		});
	}

	private void connect() throws IOException {
		if (client != null && client.isConnected())
			return;
		client = new FTPClient();
		client.connect(host, port);
		if (!FTPReply.isPositiveCompletion(client.getReplyCode()) || !client.login(user, password))
			throw new IOException("FTP login refused: " + client.getReplyString());
		if (passive)
			client.enterLocalPassiveMode();
		client.setFileType(FTP.BINARY_FILE_TYPE);
	}

	private void disconnect() {
		if (client == null)
			return;
		try {
			client.disconnect();
		} catch (IOException ignored) {
			// the connection is dropped either way
		}
		client = null;
	}

	private Object submit(final BA ba, final String eventSuffix, final String serverPath, final Object[] failure,
			final Command command) {
		final Object sender = new Object();
		worker.execute(new Runnable() {
			@Override
			public void run() {
				Object[] values;
				try {
					connect();
					values = command.run(client);
				} catch (IOException e) {
					disconnect();
					values = failure;
				}
				Object[] params = new Object[values.length + 1];
				params[0] = serverPath;
				System.arraycopy(values, 0, params, 1, values.length);
				ba.raiseEventFromDifferentThread(sender, event + eventSuffix, params);
			}
		});
		return sender;
	}

	/** Raises (name)_listcompleted (path, success, folders, files). */
	public Object List(BA ba, final String serverPath) {
		Object[] none = new Object[] {false, new FTPFileWrapper[0], new FTPFileWrapper[0]};
		return submit(ba, "_listcompleted", serverPath, none, new Command() {
			@Override
			public Object[] run(FTPClient client) throws IOException {
				ArrayList<FTPFileWrapper> folders = new ArrayList<FTPFileWrapper>();
				ArrayList<FTPFileWrapper> files = new ArrayList<FTPFileWrapper>();
				for (FTPFile f : client.listFiles(serverPath))
					(f.isDirectory() ? folders : files).add(AbsObjectWrapper.ConvertToWrapper(new FTPFileWrapper(), f));
				return new Object[] {FTPReply.isPositiveCompletion(client.getReplyCode()),
						folders.toArray(new FTPFileWrapper[0]), files.toArray(new FTPFileWrapper[0])};
			}
		});
	}

	/** Raises (name)_downloadcompleted (path, success); a failed download leaves no file. */
	public Object DownloadFile(BA ba, final String serverPath, final boolean asciiFile, final String dir, final String fileName) {
		return submit(ba, "_downloadcompleted", serverPath, new Object[] {false}, new Command() {
			@Override
			public Object[] run(FTPClient client) throws IOException {
				java.io.File target = new java.io.File(dir, fileName);
				client.setFileType(asciiFile ? FTP.ASCII_FILE_TYPE : FTP.BINARY_FILE_TYPE);
				OutputStream out = new FileOutputStream(target);
				boolean ok;
				try {
					ok = client.retrieveFile(serverPath, out);
				} finally {
					out.close();
				}
				if (!ok)
					target.delete();
				return new Object[] {ok};
			}
		});
	}

	/** Raises (name)_uploadcompleted (path, success). */
	public Object UploadFile(BA ba, final String dir, final String fileName, final boolean asciiFile, final String serverPath) {
		return submit(ba, "_uploadcompleted", serverPath, new Object[] {false}, new Command() {
			@Override
			public Object[] run(FTPClient client) throws IOException {
				client.setFileType(asciiFile ? FTP.ASCII_FILE_TYPE : FTP.BINARY_FILE_TYPE);
				InputStream in = new FileInputStream(new java.io.File(dir, fileName));
				try {
					return new Object[] {client.storeFile(serverPath, in)};
				} finally {
					in.close();
				}
			}
		});
	}

	/** Raises (name)_deletecompleted (path, success). */
	public Object DeleteFile(BA ba, final String serverPath) {
		return submit(ba, "_deletecompleted", serverPath, new Object[] {false}, new Command() {
			@Override
			public Object[] run(FTPClient client) throws IOException {
				return new Object[] {client.deleteFile(serverPath)};
			}
		});
	}

	/** Closes the connection once the commands given before are done. */
	public void Close() {
		worker.execute(new Runnable() {
			@Override
			public void run() {
				disconnect();
			}
		});
	}
}
