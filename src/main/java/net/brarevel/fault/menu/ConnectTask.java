/*
 * Runs on its own thread to find a server and open the multiplayer connection, writing host and
 * port into the shared ServerConnectScreen and the new client into MultiplayerState.client.
 * Failures are reported by giving MessageState an offline or connect-failed callback and switching
 * to the "msg" state.
 */
package net.brarevel.fault.menu;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

import net.brarevel.fault.network.GameClient;

class ConnectTask implements Runnable {
	final ServerConnectScreen screen;
	
	ConnectTask(ServerConnectScreen screen) {
		this.screen = screen;
	}
	
	@Override
	public void run() {
		// Cleared first so values from an earlier run on the same screen are not reused.
		screen.host = null;
		screen.port = 0;
		
		try {
			URL url = new URL("http://lobby.example/server/public?ip=1");
			InputStream stream = url.openConnection().getInputStream();
			
			// The lookup answers with a single "host:port" line
			BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
			String[] data = reader.readLine().split(":");
			screen.host = data[0].trim();
			screen.port = Integer.parseInt(data[1].trim());
		} catch (Exception e) {
			// Fall back to a local server when the lookup fails
			screen.host = "localhost";
			screen.port = 25565;
		}
		
		// The screen sets cancelled when the message state is left, so a late lookup result
		// changes nothing.
		if(screen.cancelled) {
			return;
		}
		
		// An empty host, as from a line like ":7000", shows the offline message; exceptions never
		// reach here because the catch fills in the local server.
		if(screen.host == null || screen.host.isEmpty()) {
			MessageState.showMessage("Servers are currently offline. :(", true, false, new OfflineScreen(this));
			screen.owner.goTo("msg");
			
			return;
		}
		
		try {
			MessageState.setMessage("Connecting to server...");
			MultiplayerState.client = new GameClient(screen.host, screen.port);
		} catch (IOException e) {
			if(screen.cancelled) {
				return;
			}
			MessageState.showMessage("Could not connect to server. :(", true, false, new ConnectFailedScreen(this));
			screen.owner.goTo("msg");
		}
	}
}
