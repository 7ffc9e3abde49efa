/*
 * Sends save-game load and store requests as URL-encoded POST forms through libGDX networking, and
 * reads the player's identity from the hosting web page through GWT JSNI methods. Loading hands
 * the reply to a RequestListener, which stores it in SaveMaster.savedGameString. Saving also posts
 * a monster-kill statistic. Every request is asynchronous, so no result is available when these
 * methods return.
 */
package ultima.fantasia.web;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.net.HttpParametersUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import ultima.fantasia.Inventory;
import ultima.fantasia.util.Log;

public class WebAPI {

	public static String KON_API_KEY = "YOUR_KONGREGATE_API_KEY";

	/**
	 * The loaded data shows up in SaveMaster.savedGameString only when the response arrives, which
	 * is after this method has returned.
	 */
	public static void loadGameInDatabaseKON() {

		String userName = WebAPI.getUserName();

		// A null or empty name is posted as an empty userName field.
		if (userName == null || userName.isEmpty()) {
			userName = "";
		}

		Log.info("USERNAME: " + userName);

		RequestListener requestHandler = new RequestListener(true);

		Net.HttpRequest request = new Net.HttpRequest("POST");
		request.setUrl("https://www.gamesaves.example/fload.php");
		request.setHeader("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		// LinkedHashMap keeps the fields in insertion order in the encoded body.
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("userName", userName);
		request.setContent(HttpParametersUtils.convertHttpParameters(params));

		Gdx.net.sendHttpRequest(request, requestHandler);
	}

	public static void saveGameInDatabaseKON(String data) {
		String userName = WebAPI.getUserName();

		if (userName == null || userName.isEmpty()) {
			userName = "";
		}

		Log.info("USERNAME: " + userName);

		// The highest level reached is sent as its own form field alongside the save data.
		int levelToSave = Inventory.GET_HIGHESS_LEVEL();

		final Net.HttpRequest httpRequest = new Net.HttpRequest("POST");
		RequestListener requestHandler = new RequestListener(false);

		Net.HttpRequest request = new Net.HttpRequest("POST");
		request.setUrl("https://www.gamesaves.example/fsave.php");
		request.setHeader("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("userName", userName);
		params.put("level", String.valueOf(levelToSave));
		// String.valueOf sends a null data argument as the text "null" instead of throwing.
		params.put("data", String.valueOf(data));
		request.setContent(HttpParametersUtils.convertHttpParameters(params));

		Gdx.net.sendHttpRequest(request, requestHandler);
		
		// The statistics go out in a separate request right after the save is queued, and neither
		// request waits for the other.
		sendStatistics();
	}

	private static void sendStatistics() {
		
		Net.HttpRequest request = new Net.HttpRequest("POST");
		RequestListener requestHandler = new RequestListener(false);
		
		request.setUrl("https://www.kongregate.com/api/submit_statistics.json");
		request.setHeader("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		// The body is concatenated by hand, so these values are not URL-encoded the way the maps
		// above are.
		request.setContent("user_id=" + getUserId() + "&game_auth_token=" + getToken() + "&api_key=" + KON_API_KEY + "&MonsterKilled=" + Inventory.getQuestionUser().getMonsterKilled());

		Gdx.net.sendHttpRequest(request, requestHandler);
		

	}

	/**
	 * JSNI: the body runs as JavaScript in the browser, and prefixing "" turns whatever the page
	 * returns into a string.
	 */
	public static native String getUserName() /*-{
		return "" + $wnd.kongregate.services.getUsername();
	}-*/;

	public static native String getUserId() /*-{
		return "" + $wnd.kongregate.services.getUserId();
	}-*/;

	public static native String getToken() /*-{
		return "" + $wnd.kongregate.services.getGameAuthToken();
	}-*/;

	/**
	 * location.hostname is the host without a port, while getHost below uses location.host, which
	 * keeps the port if one is present.
	 */
	public static native String getIp() /*-{
		return "" + $wnd.location.hostname;
	}-*/;

	public static native String getHost() /*-{
		return "" + $wnd.location.host;
	}-*/;
}
