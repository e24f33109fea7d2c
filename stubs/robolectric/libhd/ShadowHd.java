/*
 * Stand-in for the game's native library libhd (its C++ core and renderer are not in this repo):
 * a Robolectric shadow answering hd's native methods. Each call is recorded with its arguments, in
 * order. getTJKey answers a placeholder key; getGPK answers no key unless a test's own call sets one.
 */
package libhd;

import com.zaldavo.game.hd.hd;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Implements(hd.class)
public class ShadowHd extends ShadowActivity {
	public static final List<String> calls = new ArrayList<>();
	public static String tjKey = "placeholder-tapjoy-key";
	public static String gpk = null;

	public static void reset() {
		calls.clear();
		tjKey = "placeholder-tapjoy-key";
		gpk = null;
	}

	private static void record(String method, Object... args) {
		calls.add(method + Arrays.toString(args));
	}

	@Implementation protected void envInit() { record("envInit"); }
	@Implementation protected String getGPK() { record("getGPK"); return gpk; }
	@Implementation protected String getTJKey() { record("getTJKey"); return tjKey; }
	@Implementation protected void tjNotify(int balance) { record("tjNotify", balance); }
	@Implementation protected void tjWait() { record("tjWait"); }
	@Implementation protected void gpNotify(String itemID, String billID, String devPayload) { record("gpNotify", itemID, billID, devPayload); }
	@Implementation protected void tryRecoverSaveFromBackup() { record("tryRecoverSaveFromBackup"); }
	@Implementation protected void tryRecoverSaveFromFU(int doDownload) { record("tryRecoverSaveFromFU", doDownload); }
	@Implementation protected void tryDownloadFU() { record("tryDownloadFU"); }
	@Implementation protected void playerNameSet(String szPName) { record("playerNameSet", szPName); }
	@Implementation protected void hasRated(int rated) { record("hasRated", rated); }
	@Implementation protected void switchLanguage(int toType) { record("switchLanguage", toType); }
	@Implementation protected void shareFBGameOK() { record("shareFBGameOK"); }
	@Implementation protected void shareFBScoreOK() { record("shareFBScoreOK"); }
	@Implementation protected void switchFBLoginState(int signedIn) { record("switchFBLoginState", signedIn); }
	@Implementation protected void vadfinish() { record("vadfinish"); }
	@Implementation protected void setTJConnStatus(int status) { record("setTJConnStatus", status); }
}
