package net.brarevel.fault.assets;

import net.brarevel.fault.placement.Tile;
import net.brarevel.fault.placement.Tiles;
import net.brarevel.fault.world.WorldMap;

import org.newdawn.slick.Image;

/**
 * Used to render tiles which require edge detection
 */
public class EdgeRenderer {

    /**
     * These images are loaded in static initializers, so GameImages must have loaded the overlay
     * slices before this class is first touched.
     */
    public static Image fullTile = GameImages.getImage("side5");   //a tile with no neighbours

    //Regular tile rotations
    public static Image edgeEnd = GameImages.getImage("side1");    //an end of a stack
    public static Image edgeStraight = GameImages.getImage("side2");   //a straight top
    /**
     * Flipped copies are separate images, so they can be flipped or rotated without changing the
     * source image.
     */
    public static Image edgeStraightFlipped = edgeStraight.getFlippedCopy(true, false);    //another straight top

    //Corners on top
    public static Image edgeCornerFlipped = edgeEnd.getFlippedCopy(false, true);    //a corner that points out the other direction 1
    public static Image edgeCornerFlippedV = edgeStraight.getFlippedCopy(false, true);    //a corner that points out the other direction 2
    public static Image edgeCornerAlt = edgeCornerFlippedV.getFlippedCopy(true, false);    //a corner on the left side pointing to the right

    //Corners flipped
    public static Image edgeCornerRotA = edgeEnd.copy();     //a corner on the right
    public static Image edgeCornerRotB = edgeEnd.copy();     //a corner on the left

    //Caps
    public static Image edgeCap = GameImages.getImage("side3");   //a cap for a single tile
    public static Image edgeCapRotA = edgeCap.copy();

    //Odd caps
    public static Image edgeCapBase = GameImages.getImage("side4");
    public static Image edgeCapFlipped = edgeCapBase.getFlippedCopy(true, false);
    public static Image edgeCapRotB = edgeCapBase.copy();
    public static Image edgeCapRotC = edgeCapBase.copy();

    //Rotates the copied images around their bottom right corner
    public EdgeRenderer() {
        // Each rotation pivots on the bottom right corner, so the drawn image shifts relative to
        // the tile; changing the pivot moves where these variants land.
        edgeCornerRotA.setCenterOfRotation(edgeCornerRotA.getWidth(), edgeCornerRotA.getHeight());
        edgeCornerRotA.rotate(-90);

        edgeCornerRotB.setCenterOfRotation(edgeCornerRotB.getWidth(), edgeCornerRotB.getHeight());
        edgeCornerRotB.rotate(90);

        edgeCapRotA.setCenterOfRotation(edgeCapRotA.getWidth(), edgeCapRotA.getHeight());
        edgeCapRotA.rotate(90);

        edgeCapRotB.setCenterOfRotation(edgeCapRotB.getWidth(), edgeCapRotB.getHeight());
        edgeCapRotB.rotate(-90);

        edgeCapRotC.setCenterOfRotation(edgeCapRotC.getWidth(), edgeCapRotC.getHeight());
        edgeCapRotC.rotate(90);
    }

    //Render tiles
    public static void renderTile(int x, int y) {
        // Assumes x and y are in bounds; only the neighbour checks go through isInBounds, so an
        // out-of-range cell throws here.
        int tile = WorldMap.tiles[x][y];
        Tile t = Tiles.registry[tile];

        // For example, with a tileSize of 16, tile (3, 2) draws at pixel (48, 32).
        int xPixels = x * Tiles.tileSize;
        int yPixels = y * Tiles.tileSize;

        //Only render tiles that are stackable
        if (t != null && t.stackable) {
            //Default top, nothing to worry about
            if (!hasTile(x, y - 1) && !hasTile(x, y + 1) && !hasTile(x - 1, y) && !hasTile(x + 1, y)) {
                //lone top
                fullTile.draw(xPixels, yPixels, Tiles.tileSize, Tiles.tileSize);
            } else if (!hasTile(x, y - 1) && !hasTile(x, y + 1) && hasTile(x - 1, y) && hasTile(x + 1, y)) {
                ///capped with two tiles
                edgeCap.draw(xPixels, yPixels, Tiles.tileSize, Tiles.tileSize);
            } else if (hasTile(x, y - 1) && hasTile(x, y + 1) && !hasTile(x - 1, y) && !hasTile(x + 1, y)) {
                //Pillar
                edgeCapRotA.draw(xPixels, yPixels, Tiles.tileSize, Tiles.tileSize);

                //Bottom caps
            } else if (!hasTile(x, y - 1) && !hasTile(x, y + 1) && hasTile(x - 1, y) && !hasTile(x + 1, y)) {
                //Right side cap
                edgeCapBase.draw(xPixels, yPixels, Tiles.tileSize, Tiles.tileSize);
            } else if (!hasTile(x, y - 1) && !hasTile(x, y + 1) && !hasTile(x - 1, y) && hasTile(x + 1, y)) {
                //Left side cap
                edgeCapFlipped.draw(xPixels, yPixels, Tiles.tileSize, Tiles.tileSize);
            } else if (!hasTile(x, y - 1) && hasTile(x, y + 1) && !hasTile(x - 1, y) && !hasTile(x + 1, y)) {
                //Top
                edgeCapRotB.draw(xPixels, yPixels, Tiles.tileSize, Tiles.tileSize);
            } else if (hasTile(x, y - 1) && !hasTile(x, y + 1) && !hasTile(x - 1, y) && !hasTile(x + 1, y)) {
                //Bottom
                edgeCapRotC.draw(xPixels, yPixels, Tiles.tileSize, Tiles.tileSize);

                //render straight borders:
            } else if (!hasTile(x, y - 1) && hasTile(x, y + 1) && hasTile(x - 1, y) && hasTile(x + 1, y)) {
                //starting tile
                edgeEnd.draw(xPixels, yPixels, Tiles.tileSize, Tiles.tileSize);
            } else if (!hasTile(x, y - 1) && hasTile(x, y + 1) && hasTile(x - 1, y) && !hasTile(x + 1, y)) {
                //left
                edgeStraight.draw(xPixels, yPixels, Tiles.tileSize, Tiles.tileSize);
            } else if (!hasTile(x, y - 1) && hasTile(x, y + 1) && !hasTile(x - 1, y) && hasTile(x + 1, y)) {
                //right
                edgeStraightFlipped.draw(xPixels, yPixels, Tiles.tileSize, Tiles.tileSize);

                //render corners:
            } else if (hasTile(x, y - 1) && !hasTile(x, y + 1) && hasTile(x - 1, y) && hasTile(x + 1, y)) {
                //Flipped corner 1
                edgeCornerFlipped.draw(xPixels, yPixels, Tiles.tileSize, Tiles.tileSize);
            } else if (hasTile(x, y - 1) && !hasTile(x, y + 1) && hasTile(x - 1, y) && !hasTile(x + 1, y)) {
                //Flipped corner 2
                edgeCornerFlippedV.draw(xPixels, yPixels, Tiles.tileSize, Tiles.tileSize);
            } else if (hasTile(x, y - 1) && !hasTile(x, y + 1) && !hasTile(x - 1, y) && hasTile(x + 1, y)) {
                //alternative: right side corner
                edgeCornerAlt.draw(xPixels, yPixels, Tiles.tileSize, Tiles.tileSize);
            } else if (hasTile(x, y - 1) && hasTile(x, y + 1) && !hasTile(x - 1, y) && hasTile(x + 1, y)) {
                //Rot corner A
                edgeCornerRotA.draw(xPixels, yPixels, Tiles.tileSize, Tiles.tileSize);
            } else if (hasTile(x, y - 1) && hasTile(x, y + 1) && hasTile(x - 1, y) && !hasTile(x + 1, y)) {
                //Rot corner B
                edgeCornerRotB.draw(xPixels, yPixels, Tiles.tileSize, Tiles.tileSize);
            }
        }
    }

    //Checks if there is a stackable tile at the specified Tile location
    private static boolean hasTile(int x, int y) {
        // Cells outside the map count as empty, so tiles on the map border render as edges instead
        // of throwing.
        Tile c = null;

        if (WorldMap.isInBounds(x, y)) {
            c = Tiles.registry[WorldMap.tiles[x][y]];
        }

        if (c != null && c.stackable) {
            return true;
        } else {
            return false;
        }
    }
}
