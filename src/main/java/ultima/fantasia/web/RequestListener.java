/*
 * Handles HTTP replies for save-game requests. When built for loading, it writes the body of a 200
 * reply, or an empty string for any other status, into SaveMaster.savedGameString.
 */
package ultima.fantasia.web;

import com.badlogic.gdx.Net;

import ultima.fantasia.SaveMaster;
import ultima.fantasia.util.Log;

public class RequestListener implements Net.HttpResponseListener {

	String dataReceived = null;

	/**
	 * Set at construction. Only loading listeners publish the reply, so replies to saves and
	 * statistics are dropped.
	 */
	boolean isLoading = false;

	public RequestListener(boolean isLoading) {
		super();
		this.isLoading = isLoading;
	}

	@Override
	public void handleHttpResponse(Net.HttpResponse httpResponse) {
		if (isLoading) {
			String response;
			if (httpResponse.getStatus().getStatusCode() == 200) {
				response = httpResponse.getResultAsString();
				this.dataReceived = response;
			} else {
				// A non-200 status gives an empty string rather than null, so readers of the saved
				// game get no data instead of an error page.
				this.dataReceived = "";
			}
			SaveMaster.savedGameString = this.dataReceived;
		}
	}

	@Override
	public void failed(Throwable t) {
		// A transport failure is only logged, and savedGameString keeps its earlier value.
		Log.info("Failed " + t.getMessage());
	}

	@Override
	public void cancelled() {
		Log.info("Cancel ");
	}

	public String getDataReceived() {
		return dataReceived;
	}

	public void setDataReceived(String dataReceived) {
		this.dataReceived = dataReceived;
	}

}
