/*
 * Keeps the level's actors and NPCs in shared static lists and updates all of them each frame. It
 * records which of them overlap the camera, so that rendering draws only those. NPCs can be looked
 * up by id and created on demand.
 */
package net.brarevel.fault.entity;

import java.util.ArrayList;

import net.brarevel.fault.Display;
import net.brarevel.fault.camera.CameraController;

import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;

public class ActorRegistry {

	// main list of characters available in the level, out of cam and visible
	public static ArrayList actors;

	// NPCs list
	public static ArrayList npcs;

	// actors visible in the current camera area
	public static ArrayList visibleActors;

	/**
	 * The lists are static but only assigned here, so an instance must be built before any static
	 * method runs, and each new instance replaces the lists with empty ones.
	 */
	public ActorRegistry() {
		actors = new ArrayList();
		npcs = new ArrayList();
		visibleActors = new ArrayList();
	}

	public static void renderAll(GameContainer container, Graphics g) {
		int max = visibleActors.size();

		for (int i = 0; i < max; ++i) {
			((Actor) visibleActors.get(i)).render(container, g);
		}
	}

	/**
	 * Clearing first means visibleActors holds only this frame's actors that overlap the camera,
	 * with actors added before NPCs, which sets the draw order in renderAll.
	 */
	public static void updateAll(GameContainer container, int delta,
			CameraController camera) {
		visibleActors.clear();

		camera.setWidth(Display.screenWidth);
		camera.setHeight(Display.screenHeight);

		int max = actors.size();

		for (int i = 0; i < max; ++i) {
			Actor actor = ((Actor) actors.get(i));

			actor.update(container, delta, camera);

			if (actor.hitTest(camera)) {
				visibleActors.add(actor);
			}
		}

		int max2 = npcs.size();

		for (int i = 0; i < max2; ++i) {
			Actor actor = ((Actor) npcs.get(i));

			actor.update(container, delta, camera);

			if (actor.hitTest(camera)) {
				visibleActors.add(actor);
			}
		}
	}

	/**
	 * Linear scan that returns the first NPC with a matching id. On a miss it returns null, unless
	 * createIfMissing is set, in which case a new unlabelled NPC is appended and returned.
	 */
	public static Npc findNpc(int id, boolean createIfMissing) {
		Npc npc = null;

		int max = npcs.size();

		for (int i = 0; i < max; ++i) {
			if (((Npc) npcs.get(i)).npcId == id) {
				return (Npc) npcs.get(i);
			}
		}

		if (createIfMissing) {
			npc = new Npc();
			npc.npcId = id;
			npc.label = null;
			npcs.add(npc);
		}

		return npc;
	}

}
