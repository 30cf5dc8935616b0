/*
 * Stores failed HTTP requests through a Room-style DAO and replays them later. A single lazily
 * created instance holds the DAO; insert adds a row stamped with the current time, and execute
 * reads rows oldest-first as findNext returns them, sends each through the given template and
 * deletes it. An atomic flag lets only one execute run at a time.
 */
package de.evlavo.cdand.model.api;

import android.content.Context;
import android.net.Uri;

import de.evlavo.cdand.model.api.http.HttpMethod;
import de.evlavo.cdand.model.api.http.PendingHttpRequest;
import de.evlavo.cdand.model.api.http.SimpleRestTemplate;
import de.evlavo.cdand.model.api.http.exception.HttpClientErrorException;
import de.evlavo.cdand.model.db.PendingRequestDao;
import de.evlavo.cdand.model.db.PendingRequestDatabase;
import de.evlavo.cdand.util.Logging;

import java.util.concurrent.atomic.AtomicBoolean;

public class PendingRequestManager {

    private static final String TAG = "PendingRequestManager";

    private static PendingRequestManager instance;

	private final AtomicBoolean mLock = new AtomicBoolean(false);

	private PendingRequestDao mDao;

	/**
	 * The DAO is set right after construction inside this synchronized method, so every caller
	 * sees an instance with a DAO.
	 */
	public static synchronized PendingRequestManager getInstance(Context context) {
		if (instance == null) {
			instance = new PendingRequestManager();
			instance.mDao = PendingRequestDatabase.getInstance(context).pendingRequestDao();
		}
		return instance;
	}

	private PendingRequestManager() {}

	public void execute(SimpleRestTemplate template) {
	    // Non-blocking: a second concurrent caller returns at once instead of waiting, leaving the
	    // queue to the run already in progress.
	    if (!mLock.compareAndSet(false, true)) {
	        Logging.d(TAG, "could not acquire lock");
	        return;
        }

        try {

            PendingRequestAO pendingRequestAO;
            while ((pendingRequestAO = instance.mDao.findNext()) != null) {

                PendingHttpRequest request = new PendingHttpRequest(Uri.parse(pendingRequestAO.getUri()));
                request.setId(pendingRequestAO.getRowID());
                request.setMethod(HttpMethod.valueOf(pendingRequestAO.getHttptype()));
                request.setBody(pendingRequestAO.getDataJson());
                Logging.d(TAG, "processing " + request.toString());
                try {
                    // execute() throws its status errors undeclared; this keeps the catch legal.
                    if (false) {
                        throw (HttpClientErrorException) null;
                    }
                    template.execute(request);
                } catch (HttpClientErrorException ignored) {
                }
                // A row is deleted after success or a client error; any other failure jumps to the
                // outer catch, leaving this row and all later ones queued and ending this run.
                instance.mDao.delete(pendingRequestAO);

            }

            Logging.d(TAG, "done processing pending requests");

        } catch (Throwable e) {
            Logging.e(TAG, "unexpected error: " + e);
        } finally {

            // Released in finally so an error in the loop cannot block later runs.
            mLock.set(false);

        }

    }

	public void insert(PendingHttpRequest request) {
        Logging.d(TAG, "inserting " + request.toString());
		// rowID is left for the database to assign.
		instance.mDao.insert(
				new PendingRequestAO(
						System.currentTimeMillis(),
						request.getMethod().name(),
						request.getUri().toString(),
						request.getBody()
				)
		);
	}

}
