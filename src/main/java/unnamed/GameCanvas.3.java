package unnamed;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Canvas that draws the text, about and level screens using a 7x9 bitmap font; most drawing state
 * is static, so it is shared by every instance.
 */
public class GameCanvas extends Canvas implements Runnable, CommandListener {

	private MarsMission mission		= null;

	public HeroShip player			= null;
	public Star stage				= null;
	
	public Vector enemies2			= null;

	private boolean canSave			= false;
	
	private static Image fontImage			= null;
	private static Image buttonImage2		= null;
	private static Image aboutImage			= null;
	private static Image cursorImage		= null;
	private static Image animImage			= null;

	private static String[] aboutLines		= null;

	public static int screenWidth			= 0;
	public static int screenHeight			= 0;
	
	private static int frameCounter2		= 0;
	private static int helpPage				= 0;
	private static int aboutPage			= 0;

	private static long lastFrameTime		= 0;
	private static long currentTime		= 0;
	private static long fadeStartTime		= 0;
	
	private static int bgStyle		= 1;
	private static int screenState		= 0;
	private static int score		= 0;
	private static int lifeCount		= 2;
	private static int shipX		= 0;
	private static int cameraY		= 0;
	private static int cameraDelay		= 0;
	private static int animFrame2		= 1;
	private static int countA						= 0;
	private static int countB						= 0;
	private static int bossHits				= 0;
	private static int bonusValue			= 0;
	
	public Random random = new Random();
	
	public boolean drawAboutScreen(Graphics g1)
	{
		boolean success = false;
			
			int y = 25;
			int x = 40;
			int spacer = 20;
			
			try{
				drawCenteredText("ABOUT US",20,g1);
				g1.setColor(255,255, 255);
				
				// Drops the previous array and requests collection before it is wrapped again on
				// every paint.
				if(aboutLines != null)
					aboutLines = null;
				System.gc();
				Runtime.getRuntime().gc();
				
				aboutLines = wrapText("GAME MISSION IS A *COMPANY DEDICATED *TO MAKING FUN GAMES. *FOR MORE DETAILS *LOG ON TO ", 0, 0);
				
				for (int i=0; i<aboutLines.length; i++){
					if (aboutLines[i] != null){
						// x is used as the row's y coordinate. It starts at 40 and moves down 20
						// px for each non-null row.
						drawCenteredText(aboutLines[i],x,g1);
						x += spacer;
					}
				}
				g1.setColor(215,107,0);
				// The image's bottom edge is placed 10 px below the row after the last text line.
				g1.drawImage(aboutImage,(screenWidth/2)-( aboutImage.getWidth()/2 ),x+10, Graphics.BOTTOM | Graphics.LEFT);
				success = true;
			}catch(Exception e){
				logMessage("Exception in aboutScreen" + e.toString(),false);
				mission.showError("Exception in aboutScreen" + e.toString());
			}
			return success;
	}
	
	public boolean drawNoGameScreen(Graphics g){
		boolean success = false;
		try{
			drawCenteredText("NO GAME AVAILABLE", (screenHeight/2)-10,g);
			drawCenteredText("TO LOAD.", (screenHeight/2)+5,g);
			success = true;
		}catch(Exception e){
			logMessage("Error in displayNotLoad : " + e, false);
			mission.showError("Error in displayNotLoad : " + e.toString());
		}
		return success;
	}
	
	/**
	 * Centres by assuming 7 px per character: "ABOUT US" on a 176 px wide screen starts at x =
	 * (176 - 56) / 2 = 60. A null string is caught and returns false.
	 */
	public static boolean drawCenteredText(String s, int y, Graphics g){
		boolean success = false;
		try{
			char[] ch = s.toCharArray();
			drawChars2(g, ch, (screenWidth-((s.length()*7)))/2, y);
			success = true;
		}catch(Exception e){ e.printStackTrace(); }
		return success;
	}
	public static boolean drawChars2(Graphics g, char[] ch, int x, int y){
		boolean success = false;
		try{
			int j = 0;
			
			while (j++ < ch.length){
				
				// Font sheet: 8 glyphs per row, 7x9 pixels each, starting at ASCII 32
				int charIndex = ch[j-1] - 32;
				// For 'A' (65), charIndex is 33, so the cell is at sourceX = 1 * 7 = 7 and sourceY
				// = 4 * 9 = 36.
				int sourceX = (charIndex % 8) * 7;
				int sourceY = (charIndex / 8) * 9;
				try{
					// The clip limits output to one 7x9 cell. The whole sheet is drawn offset by
					// the cell position, so only the wanted glyph lands at (x, y).
					g.setClip(x,y,7,9);
					g.drawImage(fontImage,x-sourceX,y-sourceY, Graphics.TOP | Graphics.LEFT);
					// Resets the clip to the full screen after every glyph, so any clip the caller
					// set is gone on return.
					g.setClip(0,0,screenWidth,screenHeight);
					success = true;
				}catch(Exception e){
				}
				// x advances even when a glyph fails, which leaves a blank cell instead of
				// shifting the rest of the text.
				x += 7;
			}
			success = true;
		}catch(Exception e){ 
			System.out.println("err in drawChars() "+e.toString()); 
		}
		return success;
	}

	public static String[] wrapText(String s,int spacexx,int xwidtha )
	{
		StringBuffer buf = new StringBuffer();
		int ii   =0;
		int j=spacexx;
		int xwidth=xwidtha;
		// Allows one row per screen width of 7 px text, plus 4 spare rows. For example, 90
		// characters on a 176 px screen gives 630 / 176 + 4 = 7 rows. This line sits outside the
		// try, so screenWidth must be nonzero before this is called.
		String totText[]=new String[s.length()*7/GameCanvas.screenWidth+4];
		try
		{
			for(int i=j;i<s.length();i++)
			{
				if(s.charAt(i)!='*')
					buf.append(""+s.charAt(i));
				if(s.charAt(i)==' ' ||s.charAt(i)=='*')
				{
					// xwidth is the pixel width of the current row. A word that would reach
					// screenWidth, or any '*', moves output to the next row.
					if((xwidth+((buf.toString()).length()*7))<GameCanvas.screenWidth && s.charAt(i)!='*')
					{
						
						xwidth=xwidth+((buf.toString()).length()*7) ;
						if( totText[ii] !=null && buf!=null)
							totText[ii] =totText[ii]+buf;
						else
							totText[ii]= buf.toString();
						
					}
					else
					{
						xwidth=((buf.toString()).length()*7) ;
						// If the rows run out, the exception is caught below and the rows filled
						// so far are returned. Unused slots stay null, so callers must skip nulls.
						if( totText[++ii] !=null && buf!=null)
							totText[ii] =totText[ii]+buf.toString();
						else
							totText[ii]= buf.toString();
					}
					buf.delete(0,buf.length());
				}
				
				
			}
		}
		catch(Exception e)
		{
			System.out.println("Error in CreateTA  : "+e.toString());
		}
		return totText;  
	}  

	
	public static boolean animateText(Graphics g, String displayText){
		boolean success = false;
		
		int f1=0;
		try{
			String s="";
			s ="_";
			char ff2[]=new char[2];
			// Cycles through four 32x30 frames of animImage, one per call, stepping the source x
			// by 32.
			switch(animFrame2){
				case 1:
					drawClippedImage(g,10,(GameCanvas.screenHeight-20)-animImage.getHeight(),animImage,32,30,(0)*32,(0)*30);
					animFrame2=2;
					break;
				case 2:
					drawClippedImage(g,10,(GameCanvas.screenHeight-20)-animImage.getHeight(),animImage,32,30,(1)*32,(0)*30);
					animFrame2=3;
					break;
				case 3:
					drawClippedImage(g,10,(GameCanvas.screenHeight-20)-animImage.getHeight(),animImage,32,30,(2)*32,(0)*30);
					animFrame2=4;
					break;
				case 4:
					drawClippedImage(g,10,(GameCanvas.screenHeight-20)-animImage.getHeight(),animImage,32,30,(3)*32,(0)*30);
					animFrame2=1;
					break;
				default:
					drawClippedImage(g,10,(GameCanvas.screenHeight-20)-animImage.getHeight(),animImage,32,30,(0)*32,(0)*30);
					animFrame2=1;
					break;
			}
			// frameCounter2 is static. It persists across calls and is only ever increased here,
			// revealing up to six characters per call.
			if(displayText.length()>=frameCounter2){
				for(int f=0;f<=5 && displayText.length()>frameCounter2;f++){
					ff2[0]=displayText.charAt(frameCounter2);
					ff2[1]=s.charAt(0);
					if(displayText.charAt(frameCounter2)==' '){
						// helpPage and aboutPage advance in 7 px and 12 px steps, the same as x
						// and y in drawLevelText.
						helpPage=helpPage+7;
						if(displayText.length()>frameCounter2)
							frameCounter2++;
					}
					else if(displayText.charAt(frameCounter2)=='*'){
						if(displayText.length()>frameCounter2)
							frameCounter2++;
						for(int ff=frameCounter2+1;ff<displayText.length();ff++){
							if(displayText.charAt(frameCounter2)=='*' && displayText.charAt(ff)=='*'){
								helpPage =(GameCanvas.screenWidth-((ff-frameCounter2)*7))/2;
								break;
							}
						}
						aboutPage = aboutPage + 12;
					}
					else{
						if(displayText.length()>frameCounter2)
							frameCounter2++;
						helpPage=helpPage+7;
					}
				}
			}
			success = true;
		}catch(Exception e){ 
			System.out.println("exception in diplay char anim"+e); 
		}
		return success;
	}
	
	public boolean drawLevelText(Graphics gfx, int levelNumber){
		boolean success = false;
		int i = 0;
		try{			
			String stringToDraw = "";
			
			switch(levelNumber){
				case 1:  
					stringToDraw = "*YOU ARE NOW ENTERING*THE OUTER SPACE. THE*MUTANTS HAVE LAUNCHED*METEORS AS FIRST LEVEL*DEFENCE,DESTROY AS*MANY AS POSSIBLE AND*WATCH OUT FOR ANY*MUTANT FIGHTERS.GET*RID OF OUTER SPACE*DEFENDER SHIP-IT IS*CRITICAL FOR YOUR*SURVIVAL.*";
					break;
				case 2: 
					stringToDraw = "*YOU ARE NOW APPROACHING*THE OUTER DEFENCE RING.*BLAST YOUR WAY THROUGH,*KILL THE MAXIMUM NUMBER*OF ENEMIES & PROGRESS*TO THE NEXT STAGE.*";
					break;
				case 3: 
					stringToDraw = "*JUSTIN-WELL DONE*YOU HAVE GOT THIS FAR.*NOW DESTROY THE*SATELLITES & DECEIVE*THE ENEMY SO THEY THINK*THAT THERE IS A WHOLE*FLEET OF FIGHTERS,*CONFUSING THE MUTANTS.*GOOD LUCK!!!*";
					break;
				case 4: 
					stringToDraw = "*JUSTIN-WE HAVE A*PROBLEM.THE MUTANTS*SLAUGHTERED THE WHOLE*FLEET IN THE SOUTHERN*HEMISPHERE & YOU HAVE*TO TEACH THEM A LESSON.*ENTER THE ATMOSPHERE*BUT WATCH OUT FOR THE*ATMOSPHERE MINES,*ROBOTIC ATTACK CRAFT*AND THE SKY BOSS.*";
					break;
				case 5: 
					stringToDraw = "*JUSTIN-WELL DONE*AGAIN!!!*YOU ARE NEARLY THERE,*APPROACHING THE FINAL*FRONTIER, HOPEFULLY*YOU'LL TAKE CONTROL OF*THE CENTRAL COMMAND.*DON'T TAKE IT EASY,*WE HAVE OUR FINGERS*CROSSED.*";				
					break;
				case 6: 
					stringToDraw = "*YOU ARE JUST AMAZING.*YOU HAVE ACCOMPLISHED*MORE THAN THE WHOLE*FLEET COULD.THIS IS THE*FINAL CHALLENGE BEFORE*YOU TURN BACK.ENTER THE*LARGE BASE,AVOID ALL*OBSTACLES & BEWARE OF*THE SIDEWALLS.DESTROY*THE CENTRAL POWER*STATION- THAT WILL SHOW*THEM NOT TO MESS*WITH US.*";
					break;
				case 7: 
					stringToDraw = "*MISSION ACCOMPLISHED!!!*YOU ARE A HERO-THEY*HAVE ALREADY STARTED*NAMING SCHOOLS &*HOSPITALS AFTER YOU.*GET BACK HOME-FAST!!!*BUT... I HAVE SOME BAD*NEWS.THE REMAINING*MUTANTS KNOW WHAT YOU*HAVE DONE & THEY ARE*COMING FOR YOU-WITH*EVERYTHING.EARTH IS*WAITING FOR YOU-*GOOD LUCK.*";
					break;
				case 12:
					stringToDraw = "*YOU ARE APPROACHING THE*SCANNING STATION-MAKE*SURE THAT YOU GET*SCANNED WITH YOUR*HOLOGRAPHIC TRANSMITTER*ON & DECEIVE THE ENEMY.*PRESS 0 TO ACTIVATE*YOUR TRANSMITTER.*DESTROY THE STATION*AFTER SCANNING*PRESSING 9*";
					break;
				default: stringToDraw = "nothing";
					break;
			}
			
			// Only the first frameCounter2 characters are drawn, so the text types itself out over
			// successive frames.
			if(frameCounter2 <= stringToDraw.length()){
				int x = 0;
				int y = 0;
				
				for(i=0; i<frameCounter2; i++){
					char ff2[]=new char[1];
					ff2[0]=stringToDraw.charAt(i);					
					if(stringToDraw.charAt(i) == ' ') 
						x = x + 7;
					else if(stringToDraw.charAt(i) == '*'){ 
						// Each '*' starts a new row 12 px lower, so the first row sits at y = 12.
						y = y + 12;
						for(int ff = i+1; ff < stringToDraw.length(); ++ff){
							if(stringToDraw.charAt(i) == '*' && stringToDraw.charAt(ff)=='*'){ 
								// Centres the row by its length up to the next '*'. For "YOU ARE
								// NOW ENTERING" (ff - i = 21) on 176 px, x = (176 - 147) / 2 = 14.
								x =(GameCanvas.screenWidth-((ff-i)*7))/2;
								break;
							}
						}
					}else{ 
						drawChars2(gfx,ff2,x,y); 
						x=x+7;
					}
				}
				
				// animateText is called only while characters remain unrevealed.
				if(frameCounter2 <= stringToDraw.length()-1)
					animateText(gfx,stringToDraw);
			}
			
			success = true;
		}catch(Exception e){ 
			System.out.println("exception in diplay char anim"+e);
			success = false;
		}
		return success;
	}
	
	public int randomInt(int n, int m){
		//Return a randomly generated number in range [n, m]
		return (int) n + Math.abs(random.nextInt() >>> 1) % (m - n +1);
	}
	
	public boolean drawLevelScreen(Graphics g1, int levelID, byte mode){
		boolean s = false;

		int t = 0;
		int a = 0;
		int i = 0;
		long l2=0;

		int m1=143,m2=165;
		
		try{
			g1.setColor(0, 0, 0);
			g1.fillRect(0, 0, screenWidth, screenHeight);
			
			int x = 14;
			int p = 12;
			
			switch(levelID){
				case 1: 
				case 2:
				case 3: 
				case 4: 
				case 5:
				case 6:
					switch(mode){
						case 2:
							if(levelID != 1){
								shipX = (GameCanvas.screenWidth/2)-((Sprite)player).width/2;
								// cameraDelay first grows by 4 per frame up to half the screen
								// height. After that, cameraY scrolls 12 px per frame.
								if(cameraDelay < GameCanvas.screenHeight/2) 
									cameraDelay +=4; 
								else 
									cameraY -= 12;
								
								drawStage(g1);
							}
							break;
						case 1://Levelscreen
							
							//SUMMARY DISPLAY (MISSION TIME,ENEMY KILL RATE ETC)
							
							drawClippedImage(g1,(screenWidth/2)-55,(screenHeight/2)-58,
											   cursorImage,110,48,0,1);
							
							t = 18;
							a = 48;
							
							drawChars2(g1,"MISSION TIME".toCharArray(),t,(screenHeight/2)+p-15);
							String aa = String.valueOf((currentTime - lastFrameTime + fadeStartTime)/60000L);
							
							drawChars2(g1,"04".toCharArray(),screenWidth-a,(screenHeight/2)+p-15);
							drawChars2(g1,":".toCharArray(),screenWidth-a+12,(screenHeight/2)+p-15);
							
							drawChars2(g1,String.valueOf(bonusValue).toCharArray(),screenWidth-a+15,(screenHeight/2)+p-15);
							
							drawChars2(g1,"ENEMY KILL RATE".toCharArray(),t,(screenHeight/2)+(2*p)-15);
							// countB must be nonzero. A zero makes this throw, and the catch
							// reports it through showError. For example, 45 of 60 gives 75.
							drawChars2(g1,String.valueOf((int)(countA*100/countB)).toCharArray(),screenWidth-a,(screenHeight/2)+(2*p)-15);
							
							drawChars2(g1,"%".toCharArray(),screenWidth-a+20,(screenHeight/2)+(2*p)-15);
							
							drawChars2(g1,"STARS COLLECTED".toCharArray(),t,(screenHeight/2)+(3*p)-15);
							drawChars2(g1,String.valueOf((int)(bossHits)).toCharArray(),screenWidth-a,(screenHeight/2)+(3*p)-15);
							
							drawChars2(g1,"BONUS LIFE".toCharArray(),t,(screenHeight/2)+(4*p)-15);
							// The bonus life is shown as earned once bossHits, displayed as stars
							// collected, exceeds 30.
							if(bossHits>30)
								drawChars2(g1,"YES".toCharArray(),screenWidth-a,(screenHeight/2)+(4*p)-15);
							else
								drawChars2(g1,"NO".toCharArray(),screenWidth-a,(screenHeight/2)+(4*p)-15);
							
							drawChars2(g1,"POINTS".toCharArray(),t,(screenHeight/2)+(5*p)-15);
							drawChars2(g1,String.valueOf(score).toCharArray(),screenWidth-a-27,(screenHeight/2)+(5*p)-15);
							
							break;
						case 3:
							drawClippedImage(g1,(screenWidth/2)-55,(screenHeight/2)-24,
											 cursorImage,110,48, 0,(1)*49);
							// CONTINUE is offered only while lives remain. This matches the YES/NO
							// softkeys drawn below.
							if(lifeCount>0){
								drawCenteredText("CONTINUE",GameCanvas.screenHeight-35-7, g1);
							}
							break;
					}//End mode switch 1-6
					break;
				case 7:
					switch(mode){
						case 1:
							drawClippedImage(g1, (screenWidth/2)-55, (screenHeight/2)-24,
									cursorImage,110,48,0, (1)*100);
							break;
						case 2:
							shipX = (GameCanvas.screenWidth/2)-((Sprite)player).width/2;
							if(cameraDelay < GameCanvas.screenHeight/2){ cameraDelay +=4;
							}else{ cameraY -= 12; }
							
							drawStage(g1);
							break;
						case 3: 
							drawClippedImage(g1, (screenWidth/2)-55,(screenHeight/2)-48,
									 cursorImage,110,48,0,(1)*49);
							if(lifeCount>0)
								drawClippedImage(g1,(screenWidth/2)-(75/2),GameCanvas.screenHeight-30,
										buttonImage2,75,20, 0,(0)*0);
							break;
					}
					break;
			}
			
			g1.setColor(0, 0, 0);
			
			// Mode 2 skips the black bars so the scrolling stage uses the whole screen.
			if(mode != 2){
				g1.fillRect(0, 0, screenWidth, 10);									//top bar
				g1.fillRect(0, screenHeight - 10, screenWidth, 10);	//bottom bar
			}
			
			// The SAVE softkey appears only in screenState 12, when saving is allowed, and for
			// bgStyle below 7.
			if(screenState == 12 && canSave && bgStyle < 7)
				drawChars2(g1,"SAVE".toCharArray(),2,screenHeight-11);
			
			if(mode != 3){ if(bgStyle == 1)
					drawChars2(g1,"OK".toCharArray(),screenWidth-18,screenHeight-11);
				else
					drawChars2(g1,"OK".toCharArray(),screenWidth-18,screenHeight-11);
			}else if(mode==3){
				if(lifeCount>0){
					drawChars2(g1,"NO".toCharArray(),screenWidth-16,screenHeight-11); //Display "NO" bottom right
					drawChars2(g1,"YES".toCharArray(),2,screenHeight-11); //Display "YES" bottom left
				}
				else
					drawChars2(g1,"OK".toCharArray(),screenWidth-18,screenHeight-11); //Display "OK" bottom right
			}
			s = true;
		}catch(Exception e){ logMessage("Exception in levelScreens" + e.toString(), false); 
		mission.showError("Exception in levelScreens " + e.toString());
		}
		return s;
	}
}
