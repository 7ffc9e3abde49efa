package ultima.fantasia.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.TreeSet;

import ultima.fantasia.F;
import ultima.fantasia.character.BaseCha;
import ultima.fantasia.character.Charac;
import ultima.fantasia.character.Monster;

public class R {
	

	public static int getRandomNumberBetween(int min, int max) {
	    return min + (int) (Math.random() * ((max - min) + 1));
	}
	
	public static int numberForLevel() {
		int min = (F.LEV*3)-1;
		int max = (F.LEV*3)+1;

		if(F.LEV == 1)
			min = (F.LEV*3)-2;
		
		int base = getRandomNumberBetween(min,max);
		
		if(R.chance100(25)) {
			int baseTemp = base-1;
			if(baseTemp < min) {
				baseTemp = base;
			}
			base = baseTemp;
		}
			
		float coverLevelAdd = (2.3f*F.LEV)+8;
		
		if(F.LEV == 8)
			coverLevelAdd+=10;
		
		if(R.chance100(((int)coverLevelAdd)/20))
			base+=6;
		else if(R.chance100(((int)coverLevelAdd)/15))
			base+=5;
		else if(R.chance100(((int)coverLevelAdd)/10))
			base+=4;
		else if(R.chance100(((int)coverLevelAdd)/7))
			base+=3;
		
		else if(R.chance100(((int)coverLevelAdd)/3))
			base+=2;
		else if(R.chance100(((int)coverLevelAdd)))
			base++;
	
				
		if(F.LEV == 1) {
			if(base>7)
				base = 7;
		}
		else if(F.LEV == 2) {
			if(base>10)
				base = 10;
		}

		else if(F.LEV == 3) {
			if(base>13)
				base = 13;
		}

		else if(F.LEV == 4) {
			if(base>16)
				base = 16;
		}
		else if(F.LEV == 5) {
			if(base>19)
				base = 19;
		}

		else if(F.LEV == 6) {
			if(base>22)
				base = 22;
		}

		else if(F.LEV == 7) {
			if(base>25)
				base = 25;
		}
		
		else if(F.LEV == 8) {
			if(base>27)
				base = 27;
		}
		
		return base;
	}
	
	public static boolean chance100(float chance) {
		int f = (int)(chance * 10000);
		return f >= getRandomNumberBetween(1,1000000);
	}

	
	public static <T> T getRandomObject(Collection<T> et) {
		if(et.isEmpty())
			return null;
		ArrayList<T> etArr = new ArrayList<T>();
		for (T T : et) {
			etArr.add(T);
		}
		int positionRandom = getRandomNumberBetween(0,etArr.size()-1);
		return etArr.get(positionRandom);
	}
	
	public static BaseCha getRandomObjectNotDeadC(HashSet<Charac> et) {
		ArrayList<BaseCha> etArr = new ArrayList<BaseCha>();		
		for (BaseCha character : et) {
			if(character != null && !character.isDead())
				etArr.add(character);
		}		

		if(etArr.size() == 0)
			return null;

		return getRandomObject(etArr);
	}

	public static BaseCha getTargettedMonster(TreeSet<Monster> et) {
		for (Monster monster : et) {
			if(monster.isTarget() && ! monster.isDead())
				return monster;
		}
		return null;
	}
		
	public static <T> ArrayList<T> mixRandomly(Collection<T> elements) {
		ArrayList<T> elementsList = new ArrayList<T>();
		elementsList.addAll(elements);
		
		ArrayList<T> finalList = new ArrayList<T>();
		finalList.addAll(elementsList);
		
		int sizeATMonster = elementsList.size();
		
		for (int i = 0; i < sizeATMonster; i++) {
			int positionRandom = R.getRandomNumberBetween(0, sizeATMonster-1);
			
			T ti = finalList.get(i);
			
			finalList.set(i,finalList.get(positionRandom));
			finalList.set(positionRandom,ti);
		}
		return finalList;
	}
	
	
	
	
	public static void flip(SpriteNamed sn) {
		int s = getRandomNumberBetween(1,4);
		if(s == 1)
			sn.flip(true, true);
		else if(s == 2)
			sn.flip(false, false);
		else if(s == 3)
			sn.flip(true, false);
		else if(s == 4)
			sn.flip(false, true);
	}

	public static int randomAround(int originXP) {
		float percent = 0.34F;
		int percentValue = (int) (originXP * percent);
		return R.getRandomNumberBetween(originXP-percentValue, originXP+percentValue);
	}

}
