package ultima.fantasia;

/**
 * The platform's in-app purchases of rubies, handed in by the launcher.
 */
public interface BillingInterface {

	public void buyRuby10();

	public void buyRuby20();

	public void buyRuby50();

	public void buyRuby100();

	/**
	 * Hands over the rubies of purchases that were paid but not yet given.
	 */
	public void consumeItemRemaining();
}
