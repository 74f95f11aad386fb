/*
 * Holds one recommended entry, an image value and a subject line, both fixed when it is built.
 */
package com.talnozo.tube.data;

public class Recommended {
	private String img;
	private String subject;

	public Recommended(String img, String subject) {
		this.img = img;
		this.subject = subject;
	}

	public String getImg() {
		return img;
	}

	public String getSubject() {
		return subject;
	}
}
