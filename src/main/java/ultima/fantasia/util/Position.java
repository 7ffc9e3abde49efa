/*
 * Places interface elements relative to a background sprite and arranges a set of monsters into
 * rows over it. The small helpers compute the free space on an axis, halve it and offset from the
 * background's corner; each overload reads width and height from its own element type. center for
 * a TreeSet of monsters packs them into rows about 320 wide and records each monster's line
 * number. It then picks a vertical offset for each row from the row heights and lays each row out
 * with a private centerX. After layout it stores each monster's original position and makes sure
 * one monster is targeted.
 */
package ultima.fantasia.util;

import com.badlogic.gdx.graphics.g2d.Sprite;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeSet;

import ultima.fantasia.character.Monster;

public class Position {

	/*-------------------------------------------------------CENTER-----------------------------------------------------------------*/
	public static void center(Size size, Sprite spriteBg) {
		float widthX = size.getWidth();
		float heightY = size.getHeight();
		
		// Free space is split evenly: a 40-wide element on a 100-wide background at x 10 gets x 10
		// + 30 = 40.
		float posX =  (spriteBg.getWidth()-widthX)/2;	
		float posY =  (spriteBg.getHeight()-heightY)/2;	
		size.setPosition(spriteBg.getX()+posX,spriteBg.getY()+posY);
	}
	
	/**
	 * Centres only horizontally; the element keeps its current Y.
	 */
	public static void centerX(Size size, Sprite spriteBg) {
		float widthX = size.getWidth();
		float heightY = size.getHeight();
		
		float posX =  (spriteBg.getWidth()-widthX)/2;
		float heightY2 = spriteBg.getHeight();
		size.setPosition(spriteBg.getX()+posX,size.getY());
	}

	/**
	 * A ButtonS is measured by its sprite, but it is moved through its own setPosition.
	 */
	public static void center(ButtonS size, Sprite spriteBg) {
		float widthX = size.getSprite().getWidth();
		float heightY = size.getSprite().getHeight();
		
		float posX =  (spriteBg.getWidth()-widthX)/2;	
		float posY =  (spriteBg.getHeight()-heightY)/2;	
		size.setPosition(spriteBg.getX()+posX,spriteBg.getY()+posY);
	}
	
	public static void centerT(Size element,Sprite bg) {
		float widthX = element.getWidth();
		float heightY = element.getHeight();
		
		float posX =  (bg.getWidth()-widthX)/2;	
		float posY =  (bg.getHeight()-heightY)/2;	
		element.setPosition(bg.getX()+posX,bg.getY()+posY);
	}
	
	public static void centerY(Sprite element,Sprite bg) {
		float heightY = element.getHeight();
		float posY =  (bg.getHeight()-heightY)/2;	
		element.setPosition(element.getX(),bg.getY()+posY);
	}
	
	public static void centerY(NumberS element,Sprite bg) {
		float heightY = element.getHeight();
		float posY =  (bg.getHeight()-heightY)/2;	
		element.setPosition(element.getPosX(),bg.getY()+posY);
	}
	
	/**
	 * Keeps X; for a NumberSmall, setPosition also re-lays the digit sprites from that X.
	 */
	public static void centerY(NumberSmall element,Sprite bg) {
		float heightY = element.getHeight();
		float posY =  (bg.getHeight()-heightY)/2;	
		element.setPosition(element.getPosX(),bg.getY()+posY);
	}
	

	public static void center(NumberS size, Sprite spriteBg) {
		float widthX = size.getWidth();
		float heightY = size.getHeight();
		
		float posX =  (spriteBg.getWidth()-widthX)/2;	
		float posY =  (spriteBg.getHeight()-heightY)/2;	
		size.setPosition(spriteBg.getX()+posX,spriteBg.getY()+posY);
	}
	
	public static void center(NumberSmall size, Sprite spriteBg) {
		float widthX = size.getWidth();
		float heightY = size.getHeight();
		
		float posX =  (spriteBg.getWidth()-widthX)/2;	
		float posY =  (spriteBg.getHeight()-heightY)/2;	
		size.setPosition(spriteBg.getX()+posX,spriteBg.getY()+posY);
	}
	
	/**
	 * Scales the centring offsets down, so the element sits left of and below true centre: a
	 * 40-wide element on a 100-wide background is offset 18 instead of 30.
	 */
	public static void centerMinus(Sprite size, Sprite spriteBg) {
		float widthX = size.getWidth();
		float heightY = size.getHeight();
		
		float posX =  (spriteBg.getWidth()-widthX)/2;	
		float posY =  (spriteBg.getHeight()-heightY)/2;	
		size.setPosition(spriteBg.getX()+(posX*0.6f),spriteBg.getY()+(posY*0.2f));
	}

	
	/**
	 * Returns 0 for an empty list; center only calls it with non-empty rows.
	 */
	private static float findMaxHeight(ArrayList<Monster> list) {
		float s = 0;
		for (Monster monster : list) {
			if(monster.getSprite().getHeight() > s )
				s = monster.getSprite().getHeight();
		}
		return s;
	}
	
	private static float findMinHeight(ArrayList<Monster> list) {
		// Starts at 999, so a row whose sprites are all taller than 999 reports 999.
		float s = 999;
		for (Monster monster : list) {
			if(monster.getSprite().getHeight() < s )
				s = monster.getSprite().getHeight();
		}
		return s;
	}
	
	
	public static float extraYFromOr = 0;
	
	public static void center(TreeSet<Monster> elements,Sprite bg) {
		// Copied into a list so that rows follow the TreeSet's ordering.
		ArrayList<Monster> arrayList = new ArrayList<Monster>();
		for (Monster monster : elements) {
			arrayList.add(monster);
		}
		

		HashMap<Integer, ArrayList<Monster>> map = new HashMap<Integer, ArrayList<Monster>>();
		HashMap<Integer, Float> heightPerRow = new HashMap<Integer, Float>();
		HashMap<Integer, Float> heightPerRowMin = new HashMap<Integer, Float>();
		HashMap<Integer, Float> heightUpToRow = new HashMap<Integer, Float>();

		ArrayList<Monster> lineTemp = new ArrayList<Monster>();

		
		float totalSize = 0;
		int nBLine = 1;
		float totalHeight = 0;
		for (Monster monster : arrayList) {
			totalSize+=monster.getSprite().getWidth();
			// If the first monster alone is wider than 320, it still forms row 1.
			if(totalSize > 320 && !lineTemp.isEmpty()) {
				heightPerRow.put(nBLine,findMaxHeight(lineTemp));
				heightPerRowMin.put(nBLine, findMinHeight(lineTemp));
				totalHeight+=findMaxHeight(lineTemp);
				
				// The running total of row heights: rows of height 80 and 100 store 80, then 180.
				heightUpToRow.put(nBLine, totalHeight);
				map.put(nBLine,lineTemp);
				
				for (Monster monster2 : lineTemp) {
					monster2.setLine(nBLine);
				}

				// The monster that overflowed starts the next row, so its width seeds the new
				// total. Widths 150, 150, 100 give row 1 = 150 + 150, and row 2 starts at 100.
				totalSize = monster.getSprite().getWidth();
				lineTemp = new ArrayList<Monster>();
				nBLine++;
			}
			lineTemp.add(monster);
		}
		// Closes the last, partial row. With an empty set nothing is stored and sizeMap is 0,
		// which falls into the multi-row branch, whose loops then do nothing.
		if(!lineTemp.isEmpty()) {

			heightPerRow.put(nBLine,findMaxHeight(lineTemp));
			heightPerRowMin.put(nBLine, findMinHeight(lineTemp));
			totalHeight+=findMaxHeight(lineTemp);
			
			heightUpToRow.put(nBLine, totalHeight);

			map.put(nBLine,lineTemp);

			for (Monster monster : lineTemp) {
				monster.setLine(nBLine);
			}
		}
		
		int sizeMap = map.keySet().size();
		
		// With one row, the base Y offset is 60, lowered by however much the row height exceeds
		// 150: a height of 180 gives 30.
		if(sizeMap == 1 ) {
			if(heightUpToRow.get(1)<150)
				centerX(map.get(1), bg,60);
			else
				centerX(map.get(1), bg,60-(heightPerRow.get(1)-150));
		}
		
		else if(sizeMap != 2  || elements.size() != 2)  {
			// Reached unless there are exactly two rows holding exactly two monsters.
			// stackedHeight estimates the layout height as 60% of each earlier row plus the full
			// last row, and massHeight sums the earlier rows.
			float stackedHeight = 0;
			float heightOfLast = 0;
			float massHeight  = 0;
			for(int i = 1; i <= sizeMap; i++) {
				if(i == sizeMap) {
					stackedHeight+=heightPerRow.get(i);
					heightOfLast = heightPerRow.get(i);
				}	
				else {
					 stackedHeight+=((heightPerRow.get(i)*0.6f));
					 massHeight+=heightPerRow.get(i) ;
				 }
			}
			
			float rapportBaseOrig = 0.6f;
			
			// When the estimate is too tall, the factor fits all earlier rows into 190 minus the
			// last row's height. Rows 100, 100, 120 give stacked 60 + 60 + 120 = 240, so the
			// factor is (190 - 120) / 200 = 0.35.
			if(stackedHeight >= 180)
				rapportBaseOrig = (190-heightOfLast)/massHeight;
		
			float rowOffsetY = 0;
			// Row 1 gets the base offset, and each later row is raised by the scaled heights of
			// the rows before it. In the example the offsets are 30, 65 and 100; under 180 the
			// base is 40 and each step is 60% of the row's height.
			for(int i = 1; i <= sizeMap; i++) {
				if(i == sizeMap) {
					if(stackedHeight < 180) {
						centerX(map.get(i), bg,40+rowOffsetY);
						rowOffsetY += (heightPerRow.get(i)*0.6f);
					}	
					else {
						centerX(map.get(i), bg,30+rowOffsetY);
						rowOffsetY += (heightPerRow.get(i)*rapportBaseOrig);
					

					}
					
				}
				else {
					if(stackedHeight < 180) {
						 centerX(map.get(i), bg,40+rowOffsetY);
						 rowOffsetY += (heightPerRow.get(i)*0.6f);
					 }
					 else {
						 centerX(map.get(i), bg,30+rowOffsetY);
						 rowOffsetY += (heightPerRow.get(i)*rapportBaseOrig);
					 }
				}
			}
		}
		else {
			// Two monsters split across two rows are merged into one row at offset 30 by the
			// overlap-capable centerX. Their line numbers stay 1 and 2.
			map.get(1).addAll(map.get(2));
			centerX(map.get(1), bg);
		}		
		boolean wasThere= false;
		
		for (Monster monster : elements) {
			// Runs after every placement, so the stored original position is the final one.
			monster.setOriginalPos();
			if(monster.isTarget())
				wasThere = true;
		}
		
		if(wasThere == false) {
			for (Monster monster : R.mixRandomly(elements)) {
				if(monster.getLine() == 1) {
					if(wasThere == false) {
						monster.setTarget(true);
						wasThere = true;
					}
				}
			}
		}
	}
	
	/**
	 * Lays a row out left to right at the given Y offset, with gaps of 20% of the average width,
	 * centred as a block. Widths 100 and 140 give a gap of 24, a block of 264 and a left margin of
	 * (bg width - 264) / 2.
	 */
	private static void centerX(ArrayList<Monster> elementToCenter,Sprite bg,float yPosition) {
		float initialWidth = 0;
		float nowWidth = 0;
		float totalWidth = 0;
		for (int i = 0; i < elementToCenter.size(); i++) {
			Monster m = elementToCenter.get(i);
			initialWidth += m.getSprite().getWidth();
			// Recomputed on each pass, but only the last value, taken from the full sum, is used.
			// Because the division sits inside the loop, an empty row never divides by zero.
			totalWidth = (initialWidth/elementToCenter.size())*20/100;	
		}
		
		float totalWidthOfAllThing = 0;

		for (int i = 0; i < elementToCenter.size(); i++) {
			Monster m = elementToCenter.get(i);
			totalWidthOfAllThing += m.getSprite().getWidth();
			m.getSprite().getHeight();
			
			if(i > 0)
				totalWidthOfAllThing+=totalWidth;
		}	
		
		int cpt = elementToCenter.size();
		float marginL = (bg.getWidth()-totalWidthOfAllThing)/2;

		for (int i = 0; i < elementToCenter.size(); i++) {
			Monster m = elementToCenter.get(i);
			m.getSprite().setPosition(bg.getX()+(marginL)+nowWidth,bg.getY()+yPosition);
			nowWidth += m.getSprite().getWidth()+totalWidth;
		}
	}
	
	/**
	 * The same layout at a fixed offset of 30, except that a row wider than 360 in total uses a
	 * negative gap, so its sprites overlap by 20% of the average width.
	 */
	private static void centerX(ArrayList<Monster> elementToCenter,Sprite bg) {
		float initialWidth = 0;
		float nowWidth = 0;
		float totalWidth = 0;
		for (int i = 0; i < elementToCenter.size(); i++) {
			Monster m = elementToCenter.get(i);
			initialWidth += m.getSprite().getWidth();
			totalWidth = (initialWidth/elementToCenter.size())*20/100;	
		}
		
		if(initialWidth > 360)
			totalWidth = -totalWidth;
		
		float totalWidthOfAllThing = 0;

		for (int i = 0; i < elementToCenter.size(); i++) {
			Monster m = elementToCenter.get(i);
			totalWidthOfAllThing += m.getSprite().getWidth();
			m.getSprite().getHeight();
			
			if(i > 0)
				totalWidthOfAllThing+=totalWidth;
		}	
		
		int cpt = elementToCenter.size();
		float marginL = (bg.getWidth()-totalWidthOfAllThing)/2;

		for (int i = 0; i < elementToCenter.size(); i++) {
			Monster m = elementToCenter.get(i);
			m.getSprite().setPosition(bg.getX()+(marginL)+nowWidth,bg.getY()+30);
			nowWidth += m.getSprite().getWidth()+totalWidth;
		}
	}
	
	/**
	 * Centres on both axes first, then moves the element so the top edges match; bot, right and
	 * left do the same for their own edge.
	 */
	public static void top(SpriteNamed sizeElement, SpriteNamed menu) {
		center(sizeElement, menu);
		sizeElement.setY(menu.getY()+menu.getHeight()-sizeElement.getHeight());
	}
	
	public static void bot(SpriteNamed sizeElement, SpriteNamed menu){
		center(sizeElement, menu);
		sizeElement.setY(menu.getY());
	}
	
	public static void right(SpriteNamed sizeElement, SpriteNamed menu){
		center(sizeElement, menu);
		sizeElement.setX(menu.getX()+menu.getWidth()-sizeElement.getWidth());
	}
	
	public static void left(SpriteNamed sizeElement, SpriteNamed menu)	{
		center(sizeElement, menu);
		sizeElement.setX(menu.getX());
	}
	
}
