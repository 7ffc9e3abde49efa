/*
 * Returns the elements of a TreeSet as an ArrayList in reverse of its iteration order. Each method
 * walks the set in ascending order and stores the elements in a HashMap under indices size-1 down
 * to 0, then reads indices from 0 upward. Example: {a,b,c} maps c→0, b→1 and a→2, giving [c,b,a].
 * An empty set gives an empty list.
 */
package ultima.fantasia.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeSet;

import ultima.fantasia.character.Monster;
import ultima.fantasia.items.Item;

public class Coll {
	public static ArrayList<Monster> reverse(TreeSet<Monster> data) {
		int size = data.size();
		ArrayList<Monster> data1 = new ArrayList<Monster>();
		HashMap<Integer, Monster> mapReverse = new HashMap<Integer, Monster>();
		for (Monster monster : data) {
			size--;
			mapReverse.put(size, monster);
		}
		for (int i = 0; i < data.size(); i++)
			data1.add(mapReverse.get(i));
		return data1;
	}

	/**
	 * Same reversal as reverse, applied to items.
	 */
	public static ArrayList<Item> reverseI(TreeSet<Item> items) {
		int size = items.size();
		ArrayList<Item> data1 = new ArrayList<Item>();
		HashMap<Integer, Item> mapReverse = new HashMap<Integer, Item>();
		for (Item item : items) {
			size--;
			mapReverse.put(size, item);
		}
		for (int i = 0; i < items.size(); i++)
			data1.add(mapReverse.get(i));
		return data1;
	}
}
