/*
 * Declares one operation, with no arguments and no result, that implementing classes must provide.
 */
package ultima.fantasia.cloudSave;

public interface CloudSaveMaster
{
	public void loadGameInCloud();

}
