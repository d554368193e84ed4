/*
 * Timed splash screen: for 3000 ms it scales a background and logo while showing a title and a
 * randomly picked tip, then slides to "menu". init loads the tip list and a four-colour palette;
 * each load picks a tint and a tip and restarts the timer. A click opens a web page in the desktop
 * browser, at most once per load.
 */
package net.brarevel.fault.menu;

import java.awt.Desktop;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;

import net.brarevel.fault.Display;
import net.brarevel.fault.slide.SlideInTransition;
import net.brarevel.fault.assets.GameImages;
import net.brarevel.fault.ui.Fonts;
import net.brarevel.ge.state.BasicState;

import org.newdawn.slick.Color;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;

public class SplashState extends BasicState {
	
	private float progress;
	private final int duration = 3000;
	private int elapsed;
	private Color tint;
	private Color[] palette;
	private SlideInTransition transition;
	private String tip;
	private ArrayList tips;
	private boolean linkOpened;
	
	public SplashState(String label) {
		super(label);
	}
	
	@Override
	public void init() {
		transition = new SlideInTransition(this);
		palette = new Color[4];
		palette[0] = Color.decode("0xef2121");
		palette[1] = Color.decode("0xef9021");
		palette[2] = Color.decode("0x5ccef3");
		palette[3] = Color.decode("0xbcef21");
		
		tips = new ArrayList();
		tips.add("Pinewood loves you!");
		
		File file = new File("res/logo/motd");
		// A missing file, or any read error, ends loading silently; tips read before the error are
		// kept.
		try (FileReader fr = new FileReader(file);
			BufferedReader reader = new BufferedReader(fr)) {
			
			String data = reader.readLine();
			data = data.trim();
			while(data != null) {
				
				// Lines starting with "//" are comments in the motd file
				if(data.length() > 0 && !data.startsWith("//")) {
					tips.add(data);
				}
				
				data = reader.readLine();
			}
			
			reader.close();
			fr.close();
		}catch(Exception ex) {}
	}

	@Override
	public void render(GameContainer container, Graphics g) {
		float w = Display.screenWidth * 1.5f;
		float h = Display.screenHeight * 1.5f;
		
		float x = -(Display.screenWidth * progress) + Display.screenWidth / 4;
		float y = -(Display.screenHeight * progress) + Display.screenHeight / 4;
		
		GameImages.getImage("splashBG").draw(x, y, w, h, tint);
		
		// The logo is drawn at progress + 0.5, which runs from 1.0 down to 0.95; the offset is
		// removed afterwards so the text and the next frame use the raw value.
		progress += 0.5f;
		
		int width = (int) (GameImages.getImage("splashLOGO").getWidth() * progress);
		int height = (int) (GameImages.getImage("splashLOGO").getHeight() * progress);
		
		x = (Display.screenWidth / 2) - width / 2;
		y = (Display.screenHeight / 2) - height / 2;
		
		GameImages.getImage("splashLOGO").draw(x, y, progress);
		
		progress -= 0.5f;
		
		// With progress at 0.5 the text scale is 2.0, shrinking to 1.8 by the end.
		float scale = progress * 4;
		width = Fonts.getTextWidth(2, "Pinewood", scale, 1);
		int textHeight = Fonts.getTextHeight(2, "Pinewood", scale);
		
		x = (Display.screenWidth / 2) - width / 2;
		// y moves to the bottom edge of the logo, so the text sits below it.
		y = y + (height);
		
		Fonts.drawText(2, "Pinewood", x, y + textHeight * progress, scale, 1, Color.black);
		
		if(tip != null) {
			Fonts.drawText(2, tip, 10, Display.screenHeight - 15, 1, 1, Color.black);
		}
	}
	
	@Override
	public void update(GameContainer container, int dt) {
		if(elapsed < duration) {
			elapsed += dt;
		}else {
			goTo("menu", transition);
		}
		// progress falls linearly from 0.5 at elapsed 0 to 0.45 at 3000 ms, e.g. 0.475 at 1500 ms.
		progress = 0.5f - ((float)elapsed / duration * 0.05f);
	}
	
	@Override
	public void onLeave() {
		elapsed = duration;
	}
	
	@Override
	public void onLoad() {
		linkOpened = false;
		
		tint = palette[(int)Math.floor(Math.random() * palette.length)];
		
		tip = (String)tips.get((int)Math.floor(Math.random() * tips.size()));
		
		elapsed = 0;
	}
	
	@Override
	public void mousePressed(int button, int x, int y) {
		// Only the first successful click per load opens the browser; onLoad resets the flag.
		if(linkOpened) {
			return;
		}
		try {
			URI uri = new URL("http://pinewood.example/").toURI();
			Desktop desk = Desktop.isDesktopSupported() ? Desktop.getDesktop() : null;
			if(desk != null) {
				if(desk.isSupported(Desktop.Action.BROWSE)) {
					desk.browse(uri);
					linkOpened = true;
				}
			}
		}catch(Exception ex) {}
	}
}
