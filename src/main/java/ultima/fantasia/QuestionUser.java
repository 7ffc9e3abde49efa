/*
 * Plain mutable holder for per-player flags and counters: whether a review was asked for or given,
 * whether the intro shows, which characters are unlocked, a kill count and an image version
 * number. SaveMaster stores the instance held by Inventory inside the Save object and later reads
 * versionImage back out of a decoded save, so these fields travel through JSON serialization.
 */
package ultima.fantasia;

public class QuestionUser {

	private boolean askedUserReview = false ;
	private boolean userGaveReview = false ;
	private boolean showIntro = false ;

	private boolean unlockGiant = false ;
	private boolean unlockDark = false ;
	private boolean unlockSorceror = false;
	private boolean unlockEle = false ;
	private boolean unlockLiz = false ;

	private int monsterKilled = 0 ;
	private int versionImage = 0 ;

	public boolean isAskedUserReview() {
		return askedUserReview;
	}
	public void setAskedUserReview(boolean askedUserReview) {
		this.askedUserReview = askedUserReview ;
	}

	public boolean isUserGaveReview() {
		return userGaveReview;
	}
	public void setUserGaveReview(boolean userGaveReview) {
		this.userGaveReview = userGaveReview ;
	}
	public boolean isShowIntro() {
		return showIntro;
	}
	public void setShowIntro(boolean showIntro) {
		this.showIntro = showIntro ;
	}
	public boolean isUnlockGiant() {
		return unlockGiant;
	}
	public void setUnlockGiant(boolean unlockGiant) {
		this.unlockGiant = unlockGiant ;
	}
	public boolean isUnlockDark() {
		return unlockDark;
	}
	public void setUnlockDark(boolean unlockDark) {
		this.unlockDark = unlockDark ;
	}
	public boolean isUnlockEle() {
		return unlockEle;
	}
	public void setUnlockEle(boolean unlockEle) {
		this.unlockEle = unlockEle ;
	}
	public boolean isUnlockLiz() {
		return unlockLiz;
	}
	public void setUnlockLiz(boolean unlockLiz) {
		this.unlockLiz = unlockLiz ;
	}

	public int getMonsterKilled() {
		return monsterKilled;
	}
	public void setMonsterKilled(int monsterKilled) {
		this.monsterKilled = monsterKilled ;
	}

	/**
	 * Reads the flags of the instance returned by Inventory.getQuestionUser(), not of this object,
	 * so calling it on any other instance still reports the shared one. Only giant, ele, dark and
	 * liz are tested; unlockSorceror is not consulted.
	 */
	public boolean isSomethingUnlock() {
		return Inventory.getQuestionUser().isUnlockGiant()
				|| Inventory.getQuestionUser().isUnlockEle()
				|| Inventory.getQuestionUser().isUnlockDark()
				|| Inventory.getQuestionUser().isUnlockLiz() ;
	}

	public boolean isUnlockSorceror() {
		return unlockSorceror;
	}
	public void setUnlockSorceror(boolean unlockSorceror) {
		this.unlockSorceror = unlockSorceror;
	}
	public int getVersionImage() {
		return versionImage;
	}
	public void setVersionImage(int versionImage) {
		this.versionImage = versionImage ;
	}

}
