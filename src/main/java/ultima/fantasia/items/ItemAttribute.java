/*
 * One magic property of an item, a numeric type code with a float value, plus the item it belongs
 * to; the natural ordering sorts by type code, then by value.
 */
package ultima.fantasia.items;

/**
 * A magic property of an item. Items keep them sorted by type.
 */
public class ItemAttribute implements Comparable<ItemAttribute> {

	public static final int MAGIC_RESISTANCE = 1;
	public static final int POISON_RESISTANCE = 2;
	public static final int MAGIC_DAMAGE = 3;
	public static final int ACID_RESISTANCE = 4;

	private int type;
	private float value;
	private Item item;

	public ItemAttribute(int type, float value) {
		this.type = type;
		this.value = value;
	}

	public int getType() {
		return type;
	}

	public float getValue() {
		return value;
	}

	public void setItem(Item item) {
		this.item = item;
	}

	@Override
	public int compareTo(ItemAttribute other) {
		// Type codes decide first, so MAGIC_RESISTANCE (1) with value 9 sorts before MAGIC_DAMAGE
		// (3) with value 2; equal types compare by value.
		if (type != other.type) {
			return Integer.compare(type, other.type);
		}
		return Float.compare(value, other.value);
	}
}
