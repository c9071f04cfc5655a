/*
 * Stand-in for the B4A runtime (anywheresoftware.b4a.objects.streams.File), written from this
 * app's calls: files named by folder and name. The assets folder is read through the
 * AssetManager; the other folders are real folders.
 */
package anywheresoftware.b4a.objects.streams;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Properties;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class File {
	private static final String ASSETS = "AssetsDir";

	public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
	}

	public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
	}

	public static class TextReaderWrapper extends AbsObjectWrapper<BufferedReader> {

		public void Initialize(InputStream in) {
			Initialize2(in, "UTF-8");
		}

		public void Initialize2(InputStream in, String encoding) {
			try {
				setObject(new BufferedReader(new InputStreamReader(in, encoding)));
			} catch (java.io.UnsupportedEncodingException e) {
				throw new RuntimeException(e);
			}
		}

		/** The next line without its end, or null at the end of the text. */
		public String ReadLine() throws IOException {
			return getObject().readLine();
		}

		public void Close() throws IOException {
			getObject().close();
		}
	}

	public static class TextWriterWrapper extends AbsObjectWrapper<BufferedWriter> {

		public void Initialize(OutputStream out) {
			setObject(new BufferedWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8)));
		}

		public void WriteLine(String text) throws IOException {
			getObject().write(text + "\n");
		}

		public void Close() throws IOException {
			getObject().close();
		}
	}

	public static String getDirAssets() {
		return ASSETS;
	}

	public static String getDirInternal() {
		return BA.applicationContext.getFilesDir().toString();
	}

	public static String getDirRootExternal() {
		return Environment.getExternalStorageDirectory().toString();
	}

	public static boolean Exists(String dir, String fileName) {
		// The folder name goes straight to java.io.File here, so for DirAssets, which is no real
		// folder, this looks for a relative path named AssetsDir; B4A's File.Exists looks the name
		// up among the assets.
		return new java.io.File(dir, fileName).exists();
	}

	public static boolean Delete(String dir, String fileName) {
		return new java.io.File(dir, fileName).delete();
	}

	/** The size in bytes; 0 when the file is missing. */
	public static long Size(String dir, String fileName) {
		return new java.io.File(dir, fileName).length();
	}

	public static void MakeDir(String parent, String dir) {
		new java.io.File(parent, dir).mkdirs();
	}

	private static InputStream open(String dir, String fileName) throws IOException {
		return dir.equals(ASSETS) ? BA.applicationContext.getAssets().open(fileName)
				: new FileInputStream(new java.io.File(dir, fileName));
	}

	public static InputStreamWrapper OpenInput(String dir, String fileName) throws IOException {
		return AbsObjectWrapper.ConvertToWrapper(new InputStreamWrapper(), open(dir, fileName));
	}

	public static OutputStreamWrapper OpenOutput(String dir, String fileName, boolean append) throws IOException {
		return AbsObjectWrapper.ConvertToWrapper(new OutputStreamWrapper(),
				new FileOutputStream(new java.io.File(dir, fileName), append));
	}

	public static void Copy(String dir1, String fileName1, String dir2, String fileName2) throws IOException {
		InputStream in = open(dir1, fileName1);
		OutputStream out = new FileOutputStream(new java.io.File(dir2, fileName2));
		try {
			byte[] buffer = new byte[8192];
			for (int n = in.read(buffer); n > 0; n = in.read(buffer))
				out.write(buffer, 0, n);
		} finally {
			in.close();
			out.close();
		}
	}

	/** The names of the files and folders in dir. */
	public static List ListFiles(String dir) {
		// For DirAssets this stub lists a relative folder named AssetsDir rather than the assets,
		// unlike B4A, which lists the asset files.
		return AbsObjectWrapper.ConvertToWrapper(new List(),
				new ArrayList<Object>(Arrays.asList((Object[]) new java.io.File(dir).list())));
	}

	/** The lines of a text file. */
	public static List ReadList(String dir, String fileName) throws IOException {
		TextReaderWrapper reader = new TextReaderWrapper();
		reader.Initialize(open(dir, fileName));
		ArrayList<Object> lines = new ArrayList<Object>();
		for (String line = reader.ReadLine(); line != null; line = reader.ReadLine())
			lines.add(line);
		reader.Close();
		return AbsObjectWrapper.ConvertToWrapper(new List(), lines);
	}

	/** A settings file of key=value lines. */
	public static Map ReadMap(String dir, String fileName) throws IOException {
		Properties settings = new Properties();
		InputStream in = open(dir, fileName);
		try {
			settings.load(new InputStreamReader(in, StandardCharsets.UTF_8));
		} finally {
			in.close();
		}
		return AbsObjectWrapper.ConvertToWrapper(new Map(), new HashMap<Object, Object>(settings));
	}
}
