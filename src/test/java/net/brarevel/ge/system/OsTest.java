/*
 * On a Linux system, where SYSTEM contains "NUX", the configuration folder must be the user's
 * home; the test is skipped on any other system.
 */
package net.brarevel.ge.system;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.*;

import org.junit.jupiter.api.Test;

class OsTest {

	@Test
	void linuxConfigFolderIsUserHome() {
		assumeTrue(Os.SYSTEM.contains("NUX"));
		assertEquals(System.getProperty("user.home"), Os.CONFIGURATION_FOLDER);
	}
}
