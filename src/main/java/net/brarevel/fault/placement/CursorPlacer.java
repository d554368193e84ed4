package net.brarevel.fault.placement;

import net.brarevel.fault.GameWorld;
import net.brarevel.fault.entity.Actor;
import net.brarevel.fault.entity.ActorRegistry;
import net.brarevel.fault.entity.Player;
import net.brarevel.fault.camera.CameraController;
import net.brarevel.fault.world.WorldMap;
import net.brarevel.fault.particles.BlockDebris;
import net.brarevel.fault.particles.ParticleManager;
import net.brarevel.ge.util.Box;

import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Input;

/**
 * Handles placing and removing tiles at the cursor's position, as long as the cursor is within range of the player.
 */
public class CursorPlacer {
	private static int cellX, cellY;
	private static int mouseX, mouseY;

	public static boolean foreground = true;

	private static boolean hasTarget;

	private static TileListener listener;
	private static Color borderColor;
	private static Color fillColor;

	public static final void render(Graphics g) {
		g.setColor(fillColor);
		g.fillRect(cellX * Tiles.SIZE, cellY * Tiles.SIZE, Tiles.SIZE,
				Tiles.SIZE);

		g.setColor(borderColor);
		g.drawRect(cellX * Tiles.SIZE, cellY * Tiles.SIZE, Tiles.SIZE,
				Tiles.SIZE);
	}

	public static final void update(Input input, CameraController camera) {
		// Cleared every frame so clicks and cursor placement act only on a cell found in range
		// during this update.
		hasTarget = false;
		// Screen mouse plus camera offset gives world pixels; the cell below is that divided by
		// tile size, e.g. 70 px with 32 px tiles is cell 2.
		mouseX = (int) (input.getMouseX() + camera.getX());
		mouseY = (int) (input.getMouseY() + camera.getY());

		cellX = mouseX / Tiles.SIZE;
		cellY = mouseY / Tiles.SIZE;

		if (isWithinRange(mouseX, mouseY, Player.reach)) {
			hasTarget = true;
			// In the foreground the preview is outline only; in the background it adds a
			// translucent fill.
			if (foreground) {
				if (canPlace(cellX, cellY, true)) {
					borderColor = new Color(0f, 1f, 0f, 1f);
					fillColor = new Color(0, 0, 0, 0);

				} else {
					borderColor = new Color(1f, 0f, 0f, 1f);
					fillColor = new Color(0, 0, 0, 0);
				}
			} else {
				if (canPlace(cellX, cellY, false)) {
					borderColor = new Color(0f, 1f, 0f, 1f);
					fillColor = new Color(0, 1, 0, 0.35f);

				} else {
					borderColor = new Color(1f, 0f, 0f, 1f);
					fillColor = new Color(1, 0, 0, 0.35f);
				}
			}
		} else {
			borderColor = new Color(0.5f, 0.5f, 0.5f, 1);
			fillColor = new Color(0, 0, 0, 0);

		}

		// Mouse and key presses here are edge-triggered, so one press toggles once.
		if (input.isMousePressed(Input.MOUSE_MIDDLE_BUTTON)
				|| input.isKeyPressed(Input.KEY_TAB)) {
			foreground = !foreground;
		}

		// Button held down repeats removal every frame, in the chosen layer.
		if (input.isMouseButtonDown(Input.MOUSE_LEFT_BUTTON)) {
			removeAtCursor(foreground, true);
		}
	}

	/**
	 * Sets a tile on the map at the specified position, checking only the map bounds and the tile ID. Also triggers the necessary notifications.
	 * 
	 * @param tx
	 *            X coordinate of the tile on the grid.
	 * @param ty
	 *            Y coordinate of the tile on the grid.
	 * @param id
	 *            ID of the tile to place.
	 * @param fore
	 *            Whether this is a foreground tile. Otherwise background.
	 * @param notify
	 *            Whether the {@link TileListener} should be notified of the change.
	 * @return true if a change was made to the map as a result of this call.
	 */
	public static final boolean setTile(int tx, int ty, int id, boolean fore,
			boolean notify) {
		// Negative ids are not rejected here and would fail when used as an index by propagateTile
		// or callers.
		if (!WorldMap.isInBounds(tx, ty) || id >= Tiles.types.length) {
			return false;
		}

		if (fore) {
			// Writing the same id counts as no change, so neither neighbours nor the listener are
			// told.
			if (WorldMap.tiles[tx][ty] == id) {
				return false;
			}
			WorldMap.tiles[tx][ty] = id;
			// Only foreground changes reach neighbouring tiles; background writes do not.
			propagateTile(tx, ty);
		} else {
			if (WorldMap.walls[tx][ty] == id) {
				return false;
			}
			WorldMap.walls[tx][ty] = id;
		}

		if (notify && listener != null) {
			listener.onTileChanged(tx, ty, id, fore);
		}

		return true;
	}

	/**
	 * Behaves like {@link #setTile(int, int, int, boolean, boolean)}, but only while {@link GameWorld#buildingEnabled} is set, and also executes the tile's placement event.
	 * 
	 * @param tx
	 *            X coordinate of the tile on the grid.
	 * @param ty
	 *            Y coordinate of the tile on the grid.
	 * @param id
	 *            ID of the tile to place.
	 * @param fore
	 *            Whether this is a foreground tile. Otherwise background.
	 * @param notify
	 *            Whether the {@link TileListener} should be notified of the change.
	 * @return true if a change was made to the map as a result of this call..
	 */
	public static final boolean placeTile(int tx, int ty, int id, boolean fore,
			boolean notify) {
		if (!GameWorld.buildingEnabled) {
			return false;
		}
		if (setTile(tx, ty, id, fore, notify)) {
			// The placed event runs after the map and listener already hold the new tile, and is
			// always called with a null action.
			Tiles.types[id].onPlaced(WorldMap.tiles, WorldMap.walls, tx,
					ty, fore, null);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Attempts to place a tile at the cursor's current position, if there is no tile already occupying that position.
	 * 
	 * @param id
	 *            ID of the tile to place.
	 * @param fore
	 *            Whether this is a foreground tile. Otherwise background.
	 * @param notify
	 *            Whether the {@link TileListener} should be notified of the change.
	 * @return true if a tile was succesfully placed.
	 */
	public static final boolean placeAtCursor(int id, boolean fore,
			boolean notify) {
		// Requires a target from the last update, so placement uses the cursor cell as of that
		// frame.
		if (hasTarget && canPlace(cellX, cellY, fore)
				&& !hasTile(cellX, cellY, fore)) {
			return placeTile(cellX, cellY, id, fore, notify);
		}
		return false;
	}

	/**
	 * Removes a tile from the map at the specified position, only while {@link GameWorld#buildingEnabled} is set. Also triggers the necessary notifications.
	 * 
	 * @param tx
	 *            X coordinate of the tile on the grid.
	 * @param ty
	 *            Y coordinate of the tile on the grid.
	 * @param fore
	 *            Whether this is a foreground tile. Otherwise background.
	 * @param notify
	 *            Whether the {@link TileListener} should be notified of the change.
	 * @return true if a change was made to the map as a result of this call.
	 */
	public static final boolean removeTile(int tx, int ty, boolean fore,
			boolean notify) {
		if (!GameWorld.buildingEnabled) {
			return false;
		}
		// Out-of-bounds positions keep 0 and are treated as empty.
		int clearedTile = 0;
		if (WorldMap.isInBounds(tx, ty)) {
			if (fore) {
				clearedTile = WorldMap.tiles[tx][ty];
			} else {
				clearedTile = WorldMap.walls[tx][ty];
			}
		}

		if (clearedTile == 0) {
			return false;
		}

		// The old id is read before clearing because the removed event and debris need the removed
		// tile, not 0.
		if (setTile(tx, ty, 0, fore, notify)) {
			if (Tiles.types[clearedTile] != null) {
				Tiles.types[clearedTile].onRemoved(WorldMap.tiles,
						WorldMap.walls, tx, ty, fore, null);
			}

			if (fore) {
				spawnParticles(clearedTile, tx, ty);
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Attempts to remove a tile at the cursor's current position, if there is a tile at that position to remove.
	 * 
	 * @param fore
	 *            Whether this is a foreground tile. Otherwise a background tile.
	 * @param notify
	 *            Whether the {@link TileListener} should be notified of the change.
	 * @return true if a tile was removed.
	 */
	public static final boolean removeAtCursor(boolean fore, boolean notify) {
		if (hasTarget) {
			return removeTile(cellX, cellY, fore, notify);
		}
		return false;
	}

	/**
	 * Sets the current tile change listener.
	 * 
	 * @param method
	 *            the listener to notify of tile changes.
	 */
	public static final void setListener(TileListener method) {
		listener = method;
	}

	/**
	 * Stops further notifications of the {@link TileListener}
	 */
	public static final void clearListener() {
		listener = null;
	}

	/**
	 * Determines whether a tile may be placed at the specified position.
	 * 
	 * @param tx
	 *            X coordinate on the grid.
	 * @param ty
	 *            Y coordinate on the grid.
	 * @param fore
	 *            Foreground tile if true, background if false.
	 * @return true if the tile may be placed at the given position.
	 */
	public static boolean canPlace(int tx, int ty, boolean fore) {
		// Foreground needs an empty cell clear of the player and visible actors, and then
		// either a background tile behind it or a foreground neighbour.
		if (!WorldMap.isInBounds(tx, ty)) {
			return false;
		}

		if (fore) {

			if (hasTile(tx, ty, true)) {
				return false;
			}

			// Check if the cursor is obstructed by the player or an actor ..
			Box cellBox = new Box(tx * Tiles.SIZE, ty * Tiles.SIZE,
					Tiles.SIZE, Tiles.SIZE);
			if (cellBox.hitTest(GameWorld.player)) {
				return false;
			}

			// Indexed loop over the shared list; actors added or removed during it would shift
			// indices.
			int len = ActorRegistry.visibleActors.size();
			for (int i = 0; i < len; i++) {
				Actor a = (Actor) ActorRegistry.visibleActors.get(i);
				if (a.hitTest(cellBox)) {
					return false;
				}
			}

			// See if it's placed on top of a background tile etc;
			if (hasTile(tx, ty, false)) {
				return true;
			}

		} else {
			if (hasTile(tx, ty, false)) {
				return false;
			}

			// Check if it's placed next to a background tile ..

			if (hasTile(tx - 1, ty - 1, false)) {
				return true;
			}

			if (hasTile(tx, ty - 1, false)) {
				return true;
			}

			if (hasTile(tx + 1, ty - 1, false)) {
				return true;
			}

			if (hasTile(tx + 1, ty, false)) {
				return true;
			}

			if (hasTile(tx - 1, ty, false)) {
				return true;
			}

			if (hasTile(tx - 1, ty + 1, false)) {
				return true;
			}

			if (hasTile(tx, ty + 1, false)) {
				return true;
			}

			if (hasTile(tx + 1, ty + 1, false)) {
				return true;
			}
		}

		// Check if it's placed next to a foreground tile ..

		if (hasTile(tx - 1, ty - 1, true)) {
			return true;
		}

		if (hasTile(tx, ty - 1, true)) {
			return true;
		}

		if (hasTile(tx + 1, ty - 1, true)) {
			return true;
		}

		if (hasTile(tx + 1, ty, true)) {
			return true;
		}

		if (hasTile(tx - 1, ty, true)) {
			return true;
		}

		if (hasTile(tx - 1, ty + 1, true)) {
			return true;
		}

		if (hasTile(tx, ty + 1, true)) {
			return true;
		}

		if (hasTile(tx + 1, ty + 1, true)) {
			return true;
		}

		return false;

	}

	/**
	 * Determines if there is a tile at the specified position
	 * 
	 * @param x
	 *            X coordinate of the tile on the grid.
	 * @param y
	 *            Y coordinate of the tile on the grid.
	 * @param fore
	 *            Foreground tiles if true, otherwise background tiles.
	 * @return true if a block with the specified parameters is at the given position.
	 */
	public static boolean hasTile(int x, int y, boolean fore) {
		if (!WorldMap.isInBounds(x, y)) {
			return false;
		}

		if (fore) {
			// The array index happens before the zero test, so an id beyond Tiles.types throws
			// rather than returning false.
			if (Tiles.types[WorldMap.tiles[x][y]] == null
					|| WorldMap.tiles[x][y] == 0) {
				return false;
			}

			return true;
		} else {
			if (Tiles.types[WorldMap.walls[x][y]] == null
					|| WorldMap.walls[x][y] == 0) {
				return false;
			}
			return true;
		}
	}

	/**
	 * Determines if the specified position is in range of the player.
	 * 
	 * @param x
	 *            X position in pixels.
	 * @param y
	 *            Y position in pixels.
	 * @param maxDistance
	 *            Maximum distance in pixels.
	 * @return true if the position is within range.
	 */
	public static boolean isWithinRange(float x, float y, float maxDistance) {
		// Distance from the center of the player's box
		float dx = GameWorld.player.getCenterX() - x;
		float dy = GameWorld.player.getCenterY() - y;

		// Strict comparison: a point exactly at the limit is out of range.
		if (Math.sqrt(dx * dx + dy * dy) < maxDistance) {
			return true;
		}

		return false;
	}

	/**
	 * Notify the tile at the specified position
	 */
	public static void notifyTile(int tx, int ty, Tile cause) {
		// Only foreground tiles are notified, always with fore set to true.
		if (WorldMap.isInBounds(tx, ty)
				&& Tiles.types[WorldMap.tiles[tx][ty]] != null) {
			Tiles.types[WorldMap.tiles[tx][ty]].onNeighborChange(
					WorldMap.tiles, WorldMap.walls, tx, ty,
					true, cause);
		}
	}
	
	/**
	 * Tells the four edge neighbours, not diagonals, about the tile now at this cell; cause may be
	 * null.
	 */
	public static void propagateTile(int tx, int ty) {
		if (!WorldMap.isInBounds(tx, ty)) {
			return;
		}


		Tile cause = Tiles.types[WorldMap.tiles[tx][ty]];

		notifyTile(tx, ty - 1, cause);
		notifyTile(tx, ty + 1, cause);
		notifyTile(tx - 1, ty, cause);
		notifyTile(tx + 1, ty, cause);
	}

	/**
	 * Spawns debri particles
	 * 
	 * @param id
	 *            ID of the removed tile.
	 * @param tx
	 *            X position on the grid.
	 * @param ty
	 *            Y position on the grid.
	 */
	public static void spawnParticles(int id, int tx, int ty) {
		if (id >= Tiles.types.length || Tiles.types[id] == null) {
			return;
		}

		// Rounding a value in [0,1) gives 0 or 1, so one or two particles spawn.
		int particleCount = (int) (Math.round(Math.random() * 1) + 1);
		for (int i = 0; i < particleCount; i++) {
			ParticleManager.add(new BlockDebris(id, tx, ty));
		}
	}
}
