package com.zaltemex.android;

/** Rows of the employee file: id 6, name 15, code 4, title 40, note 40 characters, CR LF. */
final class EmployeeFile {
	static String row(String id, String name, String title, String note) {
		return id + pad(name, 15) + "0001" + pad(title, 40) + pad(note, 40) + "\r\n";
	}

	private static String pad(String s, int width) {
		return String.format("%-" + width + "s", s);
	}
}
