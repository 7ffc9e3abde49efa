package ultima.fantasia.desktop;

import ultima.fantasia.BillingInterface;
import ultima.fantasia.util.Log;

/**
 * Stand-in for the platform's billing service, which is outside code. It answers unpaid: no
 * purchase goes through and no rubies are given.
 */
public class DesktopBilling implements BillingInterface {

	@Override
	public void buyRuby10() {
		unpaid(10);
	}

	@Override
	public void buyRuby20() {
		unpaid(20);
	}

	@Override
	public void buyRuby50() {
		unpaid(50);
	}

	@Override
	public void buyRuby100() {
		unpaid(100);
	}

	@Override
	public void consumeItemRemaining() {
	}

	private void unpaid(int rubies) {
		Log.info("Purchase of " + rubies + " rubies not paid: no billing service here");
	}
}
