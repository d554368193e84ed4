// Stand-in for the game's server, NOT the real one. The real server is not available, so this
// was written only from what the client (GameClient, the packet classes, WorldLoader, Chat and
// MultiplayerState) sends and expects. It keeps a flat world, hands it to joining players and
// relays players, blocks and chat between them.
package server;

import com.esotericsoftware.kryonet.Connection;
import com.esotericsoftware.kryonet.Listener;
import com.esotericsoftware.kryonet.Server;

import java.io.IOException;
import java.util.HashMap;

import net.brarevel.fault.GameConfig;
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
import net.brarevel.fault.placement.Tiles;
import net.brarevel.ge.compression.CharArrayCompressor;

public class StandInServer extends Listener {

	public static final int BUFFER_SIZE = 1024*240;
	// Guessed: 14*60000 is 14 o'clock on the client, so a day is taken as 24*60000 ms.
	public static final int DAY_LENGTH = 24*60000;
	public static final int START_TIME = 14*60000;

	/** Version hash a joining client must send: this build's own. */
	private final int versionHash = GameConfig.versionHash;

	private Server server;
	private int width, height;
	private int[][] fg, bg;
	private float xSpawn, ySpawn;
	private long startMillis;
	// Names of players that have joined, by connection id. Only touched from KryoNet's update thread.
	private HashMap<Integer, String> names = new HashMap<Integer, String>();

	public StandInServer(int port, int worldWidth, int worldHeight) throws IOException {
		buildWorld(worldWidth, worldHeight);
		startMillis = System.currentTimeMillis();

		server = new Server(BUFFER_SIZE, BUFFER_SIZE);
		// Same classes in the same order as GameClient's constructor.
		server.getKryo().register(WelcomePacket.class);
		server.getKryo().register(DisconnectPacket.class);
		server.getKryo().register(DownloadedPacket.class);
		server.getKryo().register(MessagePacket.class);
		server.getKryo().register(KickedPacket.class);
		server.getKryo().register(WorldPacket.class);
		server.getKryo().register(SpawnPacket.class);
		server.getKryo().register(TimePacket.class);
		server.getKryo().register(BlockPacket.class);
		server.getKryo().register(PlayerPacket.class);
		server.getKryo().register(NamePacket.class);
		server.getKryo().register(TPPacket.class);
		server.addListener(this);
		server.bind(port, port);
		server.start();
		System.out.println("Stand-in server listening on port " + port);
	}

	/**
	 * Flat world: every row below 60% of the height is stone in both layers, the rest is empty.
	 */
	private void buildWorld(int w, int h) {
		width = w;
		height = h;
		fg = new int[w][h];
		bg = new int[w][h];
		int surface = h*6/10;
		for(int x=0; x<w; x++) {
			for(int y=surface; y<h; y++) {
				fg[x][y] = Tiles.STONE;
				bg[x][y] = Tiles.STONE;
			}
		}
		xSpawn = w/2*Tiles.tileSize;
		ySpawn = (surface-3)*Tiles.tileSize;
	}

	/** Time of day in ms, starting at 14*60000 and moving on with the wall clock. */
	public int getTime() {
		long passed = System.currentTimeMillis()-startMillis;
		return (int) ((START_TIME+passed)%DAY_LENGTH);
	}

	public void stop() {
		server.stop();
	}

	@Override
	public void received(Connection c, Object object) {

		if(object instanceof WelcomePacket) {
			welcome(c, (WelcomePacket) object);
			return;
		}

		String name = names.get(c.getID());
		// Anything else is only taken from players that have joined.
		if(name==null) {
			return;
		}

		if(object instanceof PlayerPacket) {

			PlayerPacket in = (PlayerPacket) object;
			if(in.data==null) {
				return;
			}
			PlayerPacket out = new PlayerPacket();
			out.data = ((char) c.getID()) + "," + in.data;
			// The client sends these by UDP; if the other side has no UDP yet KryoNet drops it.
			server.sendToAllExceptUDP(c.getID(), out);

		}else if(object instanceof NamePacket) {

			NamePacket in = (NamePacket) object;
			String other = names.get(in.id);
			if(other!=null) {
				NamePacket out = new NamePacket();
				out.id = in.id;
				out.name = other;
				c.sendTCP(out);
			}

		}else if(object instanceof MessagePacket) {

			String msg = ((MessagePacket) object).msg;
			if(msg==null) {
				return;
			}
			if(msg.startsWith("/tp ")) {
				String[] parts = msg.substring(4).trim().split("\\s+");
				if(parts.length==2) {
					try{
						TPPacket tp = new TPPacket();
						tp.x = Float.parseFloat(parts[0]);
						tp.y = Float.parseFloat(parts[1]);
						c.sendTCP(tp);
						return;
					}catch(NumberFormatException e) {}
				}
			}
			broadcast(name + ": " + msg);

		}else if(object instanceof BlockPacket) {

			BlockPacket bp = (BlockPacket) object;
			if(bp.x>=width || bp.y>=height) {
				return;
			}
			if(bp.fg=='\u0001') {
				fg[bp.x][bp.y] = bp.id;
			}else{
				bg[bp.x][bp.y] = bp.id;
			}
			server.sendToAllExceptTCP(c.getID(), bp);
		}
	}

	@Override
	public void disconnected(Connection c) {
		String name = names.remove(c.getID());
		if(name==null) {
			return;
		}
		DisconnectPacket dp = new DisconnectPacket();
		dp.id = c.getID();
		server.sendToAllExceptTCP(c.getID(), dp);
		broadcast(name + " left.");
	}

	private void welcome(final Connection c, WelcomePacket wp) {

		if(names.containsKey(c.getID())) {
			return;
		}

		if(wp.vHash!=versionHash) {
			KickedPacket kp = new KickedPacket();
			kp.reason = "Your game version does not match the server.";
			c.sendTCP(kp);
			// Close a little later so the packet gets through first.
			new Thread(new Runnable() {
				public void run() {
					sleep(500);
					c.close();
				}
			}).start();
			return;
		}

		String name = wp.name;
		if(name==null || name.trim().isEmpty()) {
			name = "Guest" + c.getID();
		}
		if(names.containsValue(name)) {
			name = name + c.getID();
		}
		names.put(c.getID(), name);

		NamePacket np = new NamePacket();
		np.id = -1;
		np.name = name;
		c.sendTCP(np);

		// The world is sent from its own thread so the TCP write buffer can drain between rows.
		new Thread(new Runnable() {
			public void run() {
				sendWorld(c);
			}
		}, "World sender " + c.getID()).start();

		broadcast(name + " joined.");
	}

	private void sendWorld(Connection c) {

		WorldPacket size = new WorldPacket();
		size.w = width;
		size.h = height;
		c.sendTCP(size);

		char[] row = new char[width];
		for(int y=0; y<height; y++) {

			for(int x=0; x<width; x++) {
				row[x] = (char) fg[x][y];
			}
			WorldPacket p = new WorldPacket();
			p.y = (char) y;
			p.fg = new String(CharArrayCompressor.compress(row));
			if(!waitAndSend(c, p)) {
				return;
			}

			for(int x=0; x<width; x++) {
				row[x] = (char) bg[x][y];
			}
			p = new WorldPacket();
			p.y = (char) y;
			p.bg = new String(CharArrayCompressor.compress(row));
			if(!waitAndSend(c, p)) {
				return;
			}
		}

		SpawnPacket sp = new SpawnPacket();
		sp.xSpawn = xSpawn;
		sp.ySpawn = ySpawn;
		c.sendTCP(sp);

		TimePacket tp = new TimePacket();
		tp.time = getTime();
		c.sendTCP(tp);

		DownloadedPacket dp = new DownloadedPacket();
		dp.done = true;
		c.sendTCP(dp);
	}

	/**
	 * Waits while the TCP write buffer is more than half full, then sends.
	 * Returns false if the connection went away.
	 */
	private boolean waitAndSend(Connection c, Object packet) {
		while(c.isConnected() && c.getTcpWriteBufferSize()>BUFFER_SIZE/2) {
			sleep(2);
		}
		if(!c.isConnected()) {
			return false;
		}
		c.sendTCP(packet);
		return true;
	}

	private void broadcast(String msg) {
		MessagePacket mp = new MessagePacket();
		mp.msg = msg;
		server.sendToAllTCP(mp);
	}

	private static void sleep(long ms) {
		try{
			Thread.sleep(ms);
		}catch(InterruptedException e) {}
	}

	/** Argument: [port], 25565 by default. */
	public static void main(String[] args) throws IOException {
		int port = 25565;
		if(args.length>0) {
			port = Integer.parseInt(args[0]);
		}
		new StandInServer(port, 2500, 1000);
	}
}
