/*
 * Stores an item as its name, enchant level and occurrence count, and converts a collection of
 * items into a set of these records.
 */
package ultima.fantasia.save;

import java.util.Collection;
import java.util.HashSet;

import ultima.fantasia.items.Item;

public class ItemVO {
	public String name;
	public int enchantLvl;
	public int occurence;

	
	public ItemVO() {
		
	}
	
	public ItemVO(Item item) {
		this.name = item.getName();
		this.enchantLvl = item.getEnchantLvl();
		this.occurence = item.getOccurence();
	}
	
	/**
	 * ItemVO defines no equals or hashCode, so the set keeps one record per item even when two
	 * items share all three values. An empty collection gives an empty set.
	 */
	public static HashSet<ItemVO> toVO(Collection<Item> inventory){
		HashSet<ItemVO> hashItemVO  = new HashSet<ItemVO>();
		for (Item item : inventory) {
			hashItemVO.add(new ItemVO(item));
		}
		return hashItemVO;
	}
	
	//GETTERS AND SETTERS
	public String getName() {
		return name;
	}


	public void setName(String name) {
		this.name = name;
	}


	public int getEnchantLvl() {
		return enchantLvl;
	}


	public void setEnchantLvl(int enchantLvl) {
		this.enchantLvl = enchantLvl;
	}

	public int getOccurence() {
		return occurence;
	}

	public void setOccurence(int occurence) {
		this.occurence = occurence;
	}
	
	
}
