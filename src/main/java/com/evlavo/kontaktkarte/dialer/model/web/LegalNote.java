/*
 * Holds one legal document's fields as a plain mutable bean with a getter and setter per field.
 * Six fields carry a key string through the c_2 annotation, but the requested language does not,
 * so it is set only through setRequestedLanguage.
 */
package com.evlavo.kontaktkarte.dialer.model.web;

import V2.c_2;

public class LegalNote {

	@c_2( "document_version" )
	private int documentVersion;

	@c_2( "language_code" )
	private String language;

	/**
	 * Has no key annotation, unlike every other field, and stays null until setRequestedLanguage
	 * is called.
	 */
	private String mRequestedLanguage;

	/**
	 * Stored as a long, while the version and id are ints.
	 */
	@c_2( "valid_from_timestamp" )
	private long validFromTimestamp;

	@c_2( "post_content" )
	private String content;

	@c_2( "post_title" )
	private String title;

	@c_2( "post_id" )
	private int id;

	public String getContent() {

		return this.content;
	}

	public int getDocumentVersion() {

		return this.documentVersion;
	}

	public int getId() {

		return this.id;
	}

	public String getLanguage() {

		return this.language;
	}

	public String getRequestedLanguage() {

		return this.mRequestedLanguage;
	}

	public String getTitle() {

		return this.title;
	}

	public long getValidFromTimestamp() {

		return this.validFromTimestamp;
	}

	public void setContent( final String content ) {

		this.content = content;
	}

	public void setDocumentVersion( final int documentVersion ) {

		this.documentVersion = documentVersion;
	}

	public void setId( final int id ) {

		this.id = id;
	}

	public void setLanguage( final String language ) {

		this.language = language;
	}

	/**
	 * Changes only mRequestedLanguage and leaves the language field as it was.
	 */
	public void setRequestedLanguage( final String requestedLanguage ) {

		this.mRequestedLanguage = requestedLanguage;
	}

	public void setTitle( final String title ) {

		this.title = title;
	}

	public void setValidFromTimestamp( final long validFromTimestamp ) {

		this.validFromTimestamp = validFromTimestamp;
	}

}
