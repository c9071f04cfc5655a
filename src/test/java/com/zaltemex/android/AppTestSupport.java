package com.zaltemex.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.apache.ftpserver.ConnectionConfigFactory;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.DefaultFtpReply;
import org.apache.ftpserver.ftplet.DefaultFtplet;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.FtpReply;
import org.apache.ftpserver.ftplet.FtpRequest;
import org.apache.ftpserver.ftplet.FtpSession;
import org.apache.ftpserver.ftplet.Ftplet;
import org.apache.ftpserver.ftplet.FtpletResult;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import anywheresoftware.b4a.BA;

/**
 * Starts the app as Android does, from a fresh process state, against Apache FtpServer on
 * 127.0.0.1:21 with the user of the shipped CONFI.RCG and its home in target/ftp-home.
 */
public abstract class AppTestSupport {
	static final File FTP_HOME = new File("target/ftp-home");
	private static FtpServer server;
	/** While set, the server refuses every download, as a server that can't send the file does. */
	static volatile boolean refuseDownloads;

	@Before
	public void freshProcess() throws Exception {
		startFtpServer();
		refuseDownloads = false;
		deleteTree(FTP_HOME);
		FTP_HOME.mkdirs();
		new File(Environment.getExternalStorageDirectory(), "Download").mkdirs();
		BA.applicationContext = RuntimeEnvironment.getApplication();
		main.processBA = null;
		SyncActivity.processBA = null;
		starterr.processBA = null;
		// a new process: no sub of an earlier one still waits
		Field waiters = BA.class.getDeclaredField("waiters");
		waiters.setAccessible(true);
		((List<?>) waiters.get(null)).clear();
		main._process_globals();
		// the test device runs with animations off, as UI tests are run
		ValueAnimator.setDurationScale(0);
	}

	static synchronized void startFtpServer() throws Exception {
		if (server != null)
			return;
		Properties settings = new Properties();
		try (FileInputStream in = new FileInputStream("src/main/assets/CONFI.RCG")) {
			settings.load(in);
		}
		FtpServerFactory factory = new FtpServerFactory();
		// every test's app keeps its own connections open
		ConnectionConfigFactory connections = new ConnectionConfigFactory();
		connections.setMaxLogins(1000);
		factory.setConnectionConfig(connections.createConnectionConfig());
		ListenerFactory listener = new ListenerFactory();
		listener.setServerAddress(settings.getProperty("ftphost"));
		listener.setPort(21);
		factory.addListener("default", listener.createListener());
		BaseUser user = new BaseUser();
		user.setName(settings.getProperty("ftpuser"));
		user.setPassword(settings.getProperty("ftppassword"));
		FTP_HOME.mkdirs();
		user.setHomeDirectory(FTP_HOME.getAbsolutePath());
		user.setAuthorities(Collections.<Authority>singletonList(new WritePermission()));
		factory.getUserManager().save(user);
		factory.setFtplets(Collections.<String, Ftplet>singletonMap("refuse", new DefaultFtplet() {
			@Override
			public FtpletResult onDownloadStart(FtpSession session, FtpRequest request) throws FtpException, IOException {
				if (!refuseDownloads)
					return FtpletResult.DEFAULT;
				session.write(new DefaultFtpReply(FtpReply.REPLY_550_REQUESTED_ACTION_NOT_TAKEN, "refused"));
				return FtpletResult.SKIP;
			}
		}));
		server = factory.createServer();
		server.start();
	}

	static void deleteTree(File f) {
		File[] children = f.listFiles();
		if (children != null)
			for (File c : children)
				deleteTree(c);
		f.delete();
	}

	/** Launches main through its launcher intent and follows it to the SyncActivity it starts. */
	static SyncActivity launch() {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.zaltemex.android");
		Robolectric.buildActivity(main.class, launcher).setup();
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return Robolectric.buildActivity(SyncActivity.class, next).setup().get();
	}

	/** Runs the main looper, letting the FTP and HTTP threads post, until the condition holds. */
	static void waitUntil(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("condition not reached");
			Thread.sleep(5);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

	/** Gives the FTP and HTTP threads real time to answer, running what they post. */
	static void settle() throws InterruptedException {
		for (int i = 0; i < 50; i++) {
			Thread.sleep(10);
			idle(10);
		}
	}

	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	static String year(int offset) {
		return Integer.toString(Integer.parseInt(new SimpleDateFormat("yyyy").format(new Date())) + offset);
	}

	/** The messages of the dialogs shown so far. */
	static List<String> messages() {
		List<String> out = new ArrayList<String>();
		for (Dialog d : ShadowDialog.getShownDialogs())
			out.add(shadowOf((AlertDialog) d).getMessage().toString());
		return out;
	}

	static String read(File f) throws IOException {
		return new String(Files.readAllBytes(f.toPath()), StandardCharsets.ISO_8859_1);
	}

	/** Writes the shipped settings into the data folder, with the given key=value lines instead. */
	static void settings(String... lines) throws IOException {
		String text = read(new File("src/main/assets/CONFI.RCG"));
		for (String line : lines)
			text = text.replaceAll("(?m)^" + line.split("=")[0] + "=.*$", line);
		Files.write(new File(main._datadir, "CONFI.RCG").toPath(), text.getBytes(StandardCharsets.ISO_8859_1));
	}

	static void put(String name, String content) throws IOException {
		Files.write(new File(FTP_HOME, name).toPath(), content.getBytes(StandardCharsets.ISO_8859_1));
	}
}
