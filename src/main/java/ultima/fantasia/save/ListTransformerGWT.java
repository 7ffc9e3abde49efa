/*
 * Turns lists of characters and sets of items into one string and back. Each record becomes JSON,
 * is Base64 encoded and is followed by "###". Parsing splits on that marker and decodes each
 * piece. The character methods go through CharacVO, converting from or to live Charac objects.
 */
package ultima.fantasia.save;

import com.badlogic.gdx.utils.Base64Coder;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import ultima.fantasia.character.Charac;

public class ListTransformerGWT {
	public static String toStringCha(ArrayList<Charac> listCha) {
		ArrayList<CharacVO> listCharaVO = new ArrayList<CharacVO>();
		for (Charac c : listCha) {
			listCharaVO.add(new CharacVO(c));
		}
		return toStringChaVO(listCharaVO);
	}
	
	public static String toStringChaVO(ArrayList<CharacVO> characVOs) {
		Json json = new Json();
		json.setOutputType(JsonWriter.OutputType.json);
		Iterator<CharacVO> it = characVOs.iterator();
		String string = "";
		while (it.hasNext()) {
			// Base64 output never contains '#', so the marker cannot clash with record text; two
			// characters give "A###B###".
			string = string + Base64Coder.encodeString(json.prettyPrint(it.next())) + "###";
		}
		return string;
	}

	//return an array list of all saved charac
	public static ArrayList<CharacVO> toArrayListChaVO(String string) {
		ArrayList<CharacVO> list = new ArrayList<CharacVO>();
		// Splitting an empty string yields one empty piece, so that case returns an empty list at
		// once. String.split drops the empty piece after the last marker, so "A###B###" gives
		// exactly two records.
		if (string.isEmpty()) return list;
		Json json;
		for(String s : string.split("###")) {
			json = new Json();
			list.add(json.fromJson(CharacVO.class, Base64Coder.decodeString(s)));
		}
		return list;
	}
	
	public static ArrayList<Charac> toArrayListCha(String string) {
		ArrayList<CharacVO> listVO = toArrayListChaVO(string);
		ArrayList<Charac> listCharac = new ArrayList<Charac>();
		for (CharacVO characVO : listVO) {
			listCharac.add(new Charac(characVO));
		}
		return listCharac;
	}

	//used by object item
	public static String toStringItem(HashSet<ItemVO> set) {
		Json json = new Json();
		json.setOutputType(JsonWriter.OutputType.json);
		Iterator<ItemVO> it = set.iterator();
		String string = "";
		while (it.hasNext()) {
			string = string + Base64Coder.encodeString(json.prettyPrint(it.next())) + "###";
		}
		return string;
	}
	
	public static HashSet<ItemVO> toHashListItem(String string) {
		HashSet<ItemVO> set = new HashSet<ItemVO>();
		if (string.isEmpty()) return set;
		Json json;
		for(String s : string.split("###")) {
			json = new Json();
			set.add(json.fromJson(ItemVO.class, Base64Coder.decodeString(s)));
		}
		return set;
	}
}
