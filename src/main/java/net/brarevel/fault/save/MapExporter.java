/*
 * Writes the current world to a PNG in the user's home directory, one pixel per cell, named by
 * time of day, so exports in the same second share a name.
 */
package net.brarevel.fault.save;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.swing.filechooser.FileSystemView;

import net.brarevel.fault.GameConfig;
import net.brarevel.fault.world.WorldMap;
import net.brarevel.fault.placement.Tile;
import net.brarevel.fault.placement.Tiles;

import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.imageout.ImageIOWriter;

public class MapExporter {
	public static void exportMapImage() throws IOException, SlickException {
		if(GameConfig.debugMode) System.out.println("---Exporting map image---");
		long start = System.currentTimeMillis();
		Calendar calendar = Calendar.getInstance();
		calendar.getTime();
		SimpleDateFormat dateFormat = new SimpleDateFormat("HH_mm_ss");
		String dateString = dateFormat.format(calendar.getTime());
		String path = FileSystemView.getFileSystemView().getHomeDirectory().getPath() + File.separator + "FAULT_" + dateString + ".png";
		ImageIOWriter out = new ImageIOWriter();
		OutputStream os = new FileOutputStream(new File(path));
		Image image = new Image(WorldMap.width,WorldMap.height);
		Graphics g = image.getGraphics();
		for(int x = 0; x < WorldMap.width; x++) {
			for(int y = 0; y < WorldMap.height; y++) {
				// Tile ids index tileTypes directly; a null entry counts as empty.
				Tile frontTile = Tiles.tileTypes[WorldMap.tiles[x][y]];
				Tile backTile = Tiles.tileTypes[WorldMap.walls[x][y]];
				// A foreground tile gives its tint; a wall shows only where no foreground tile is,
				// darkened by half; cells with neither stay unfilled.
				if(frontTile != null) {
					g.setColor(frontTile.tint);
				}
				
				if(backTile != null && frontTile == null) {
					g.setColor(backTile.tint.darker(0.5f));
				}
				// Each filled pixel had its colour set in this same pass, so no tint carries over
				// from an earlier cell.
				if(frontTile != null || backTile != null) {
					g.fillRect(x,y,1,1);
				}
			}
		}
		
		g.flush();
		out.saveImage(image, "png", os, true);
		os.flush();
		os.close();
		if(GameConfig.debugMode) System.out.println("Done: " + (System.currentTimeMillis() - start));
	}
}
