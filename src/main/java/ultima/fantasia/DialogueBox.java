package ultima.fantasia;

import com.badlogic.gdx.Gdx;

import ultima.fantasia.items.Item;
import ultima.fantasia.util.ArrayImage;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.Position;
import ultima.fantasia.util.S;
import ultima.fantasia.util.SpriteNamed;
import ultima.fantasia.util.TimeCounter;

/**
 * A message in a box in the middle of the HUD. Type 2: the item was destroyed by a failed enchant;
 * 4: there is no level below; 5: a request for a review. The newest box is S.dialogueBox.
 */
public class DialogueBox {

	private static SpriteNamed messageInfo;
	private SpriteNamed message;
	private ArrayImage itemName;
	private TimeCounter timeCounter = new TimeCounter(1f);

	public DialogueBox(int type, Item item) {
		messageInfo = SpriteM.createAt("messageInfo");
		messageInfo.setPosition(Cons.MIDDLE_X - messageInfo.getWidth() / 2, Cons.MIDDLE_Y - messageInfo.getHeight() / 2);

		message = SpriteM.createAt("dialogue" + type);
		Position.center(message, messageInfo);

		// The destroyed item's name stands above the message.
		if (item != null) {
			itemName = item.getFullName();
			itemName.setPosition(Cons.MIDDLE_X - itemName.getWidth() / 2, message.getY() + message.getHeight() + 5);
		}
		S.dialogueBox = this;
	}

	public static SpriteNamed getMessageInfo() {
		return messageInfo;
	}

	public TimeCounter getTimeCounter() {
		return timeCounter;
	}

	/**
	 * Drawn in the HUD batch; the time shown grows with each frame.
	 */
	public void render() {
		timeCounter.addTime(Gdx.graphics.getDeltaTime());
		messageInfo.drawH();
		message.drawH();
		if (itemName != null) {
			itemName.render();
		}
	}
}
