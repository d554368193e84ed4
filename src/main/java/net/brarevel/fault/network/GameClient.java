package net.brarevel.fault.network;

import com.esotericsoftware.kryonet.Client;
import com.esotericsoftware.kryonet.Connection;
import com.esotericsoftware.kryonet.Listener;

import java.io.IOException;
import java.util.ArrayList;

import net.brarevel.fault.Engine;
import net.brarevel.fault.GameConfig;
import net.brarevel.fault.GameWorld;
import net.brarevel.fault.entity.ActorRegistry;
import net.brarevel.fault.entity.Npc;
import net.brarevel.fault.menu.MessageState;
import net.brarevel.fault.world.WorldMap;
import net.brarevel.fault.world.background.BackgroundLayer;
import net.brarevel.fault.save.WorldLoader;
import net.brarevel.fault.placement.CursorPlacer;
import net.brarevel.fault.ui.Chat;
import net.brarevel.fault.packets.BlockPacket;
import net.brarevel.fault.packets.DisconnectPacket;
import net.brarevel.fault.packets.DownloadedPacket;
import net.brarevel.fault.packets.KickedPacket;
import net.brarevel.fault.packets.MessagePacket;
import net.brarevel.fault.packets.NamePacket;
import net.brarevel.fault.packets.PlayerPacket;
import net.brarevel.fault.packets.SpawnPacket;
import net.brarevel.fault.packets.TPPacket;
import net.brarevel.fault.packets.TimePacket;
import net.brarevel.fault.packets.WelcomePacket;
import net.brarevel.fault.packets.WorldPacket;

public class GameClient extends Listener {
	
	private Client client;
	private int timeout=5000;
	private boolean kicked=false;
	public static boolean downloading;
	private ArrayList pendingBlocks;

	public GameClient(String addr, int port) throws IOException{
		kicked=false;
		downloading=true;
		pendingBlocks = new ArrayList();
		client = new Client(1024*240, 1024*240);
		client.getKryo().register(WelcomePacket.class);
		client.getKryo().register(DisconnectPacket.class);
		client.getKryo().register(DownloadedPacket.class);
		client.getKryo().register(MessagePacket.class);
		client.getKryo().register(KickedPacket.class);
		client.getKryo().register(WorldPacket.class);
		client.getKryo().register(SpawnPacket.class);
		client.getKryo().register(TimePacket.class);
		client.getKryo().register(BlockPacket.class);
		client.getKryo().register(PlayerPacket.class);
		client.getKryo().register(NamePacket.class);
		client.getKryo().register(TPPacket.class);
		client.addListener(this);
		client.start();
		try {
			client.connect(timeout, addr, port, port);
		} catch(IOException e) {
			// The update thread clears the stop flag as it starts, so the stop is repeated until
			// the thread has ended.
			Thread updates = client.getUpdateThread();
			while(updates.isAlive()) {
				client.stop();
				try {
					updates.join(100);
				} catch(InterruptedException ie) {
					break;
				}
			}
			throw e;
		}
	}
	
	@Override
	public void connected(Connection connection) {
		WelcomePacket p = new WelcomePacket();
		p.name=GameConfig.guestName;
		p.vHash=GameConfig.versionHash;
		connection.sendTCP(p);
	}
	
	@Override
	public void received(Connection connection, Object object) {

		if(object instanceof PlayerPacket) {
			
			try{
				PlayerPacket pp = (PlayerPacket) object;
				String[] fields = pp.data.split(",");
				
				char pid = fields[0].toCharArray()[0];
				float x = Float.parseFloat(fields[1]);
				float y = Float.parseFloat(fields[2]);
				float velX = Float.parseFloat(fields[3]);
				float velY = Float.parseFloat(fields[4]);
				float fallSpeed = Float.parseFloat(fields[5]);
				char frameX = fields[6].toCharArray()[0];
				char frameY = fields[7].toCharArray()[0];
				boolean facingLeft = fields[8].toCharArray()[0]>0;
				Npc npc = ActorRegistry.findNpc(pid, true);
				
				if(npc.label!=null) {
					npc.npcId=pid;
					npc.velX=velX;
					npc.velY=velY;
					npc.frameX=frameX;
					npc.frameY=frameY;
					npc.fallSpeed=fallSpeed;
					npc.facingLeft=facingLeft;
					npc.jumping=npc.velY!=0;
					npc.setLocation(x, y);
				}else{
					NamePacket np = new NamePacket();
					np.id=pid;
					connection.sendTCP(np);
				}
			}catch(Exception e) {}
			
		}else if(object instanceof BlockPacket) {
			
			BlockPacket bp = (BlockPacket) object;
			
			if(GameClient.downloading) {
				pendingBlocks.add(bp);
			}else{
				applyBlock(bp);
			}
		}else if(object instanceof TimePacket) {
			TimePacket p=(TimePacket) object;
			BackgroundLayer.time=p.time;
		}else if(object instanceof MessagePacket) {
			Chat.addMessage(((MessagePacket) object).msg);
		}else if(object instanceof SpawnPacket) {
			SpawnPacket sp = (SpawnPacket) object;
			GameWorld.spawnPoint.x=sp.xSpawn;
			GameWorld.spawnPoint.y=sp.ySpawn;
			GameWorld.player.spawnAt(GameWorld.spawnPoint.x, GameWorld.spawnPoint.y);
			GameWorld.restartLevel(0, true);
		}else if(object instanceof NamePacket) {
			NamePacket np = (NamePacket) object;
			if(np.id==-1) {
				GameConfig.guestName=np.name;
			}else{
				ActorRegistry.findNpc(np.id, true).label=np.name;
			}
		}else if(object instanceof WorldPacket){

			WorldPacket wd = (WorldPacket) object;
			
			if(wd.w!=0 && wd.h!=0) {
				WorldMap.setSize(wd.w,wd.h);
			}else if(wd.fg!=null) {
				WorldLoader.loadCompressedRow(WorldMap.tiles, wd.y, wd.fg.toCharArray());
			}else if(wd.bg!=null) {
				WorldLoader.loadCompressedRow(WorldMap.walls, wd.y, wd.bg.toCharArray());
			}
		
		}else if(object instanceof DownloadedPacket){
			
			downloading=false;
			
			int size = pendingBlocks.size();
			for(int i=0; i<size; i++) {
				BlockPacket bp = (BlockPacket) pendingBlocks.get(i);
				CursorPlacer.setTile(bp.x, bp.y, bp.id, bp.fg=='\u0001', false);
			}
			
		}else if(object instanceof DisconnectPacket) {
			
			Npc npc = ActorRegistry.findNpc(((DisconnectPacket) object).id, false);
			ActorRegistry.npcs.remove(npc);
			
		}else if(object instanceof KickedPacket) {
			kicked=true;
			this.showMessage(((KickedPacket) object).reason);
		}else if(object instanceof TPPacket) {
			TPPacket tpp = (TPPacket) object;
			GameWorld.player.spawnAt(tpp.x, tpp.y);
		}
	}
	
	@Override
	public void disconnected(Connection connection) {
		if(!kicked) this.showMessage("You Lost connection. :(");
	}
	
	/**
	 * Sends a packet of data to the server.
	 * @param data Object to send.
	 */
	public void send(Object data) {
		client.sendTCP(data);
	}
	
	/**
	 * Sends a packet of data to the server, over UDP.
	 * @param data Object to send.
	 */
	public void sendUdp(Object data) {
		client.sendUDP(data);
	}
	
	private void showMessage(String msg) {
		MessageState.showMessage(msg, true, false, new DisconnectedScreen(this));
		Engine.goToState("msg");
	}
	
	private void applyBlock(BlockPacket bp) {
		
		char x = bp.x;
		char y = bp.y;
		char id = bp.id;
		boolean fg = bp.fg=='\u0001';
		
		if(id==0) {
			CursorPlacer.removeTile(x, y, fg, false);
		}else{
			CursorPlacer.setTile(x, y, id, fg, false);
		}
	}
	
	/**
	 * Disconnects from the server.
	 */
	public void disconnect(){
		client.removeListener(this);
		client.close();
		client.stop();
	}

}
