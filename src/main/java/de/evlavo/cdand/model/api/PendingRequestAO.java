/*
 * Holds one queued HTTP request row: method, URI, JSON body, creation time and, once stored, its
 * row ID.
 */
package de.evlavo.cdand.model.api;

public class PendingRequestAO {

	private Long rowID;

	private Long timeStamp;
	private String httptype;
	private String uri;
	@Deprecated
	private String dataTyp;
	private String dataJson;

	public PendingRequestAO(long id, long timestamp, String method, String uri, String model, String body) {
		rowID = id;
		timeStamp = timestamp;
		httptype = method;
		this.uri = uri;
		dataTyp = model;
		dataJson = body;
	}

	/**
	 * Used for new rows before they are stored, so rowID and the deprecated dataTyp stay null.
	 */
	public PendingRequestAO(long timestamp, String method, String uri, String body) {
		timeStamp = timestamp;
		httptype = method;
		this.uri = uri;
		dataJson = body;
	}

	public String getDataJson() {
		return dataJson;
	}

	public String getDataTyp() {
		return dataTyp;
	}

	public String getHttptype() {
		return httptype;
	}

	public Long getRowID() {
		return rowID;
	}

	public Long getTimeStamp() {
		return timeStamp;
	}

	public String getUri() {
		return uri;
	}
}
