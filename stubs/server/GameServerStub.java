// Stand-in for the game's server (the hosts in model/ServerUrls): a plain local HTTP server that
// answers each /m/race/*.jsp and /m/moto/*.jsp call with what network/ServerClient parses, worked
// out from the request. Start: java stubs/server/GameServerStub.java [port, default 9070] [build.apk versionCode];
// the client reaches it with -Djdk.net.hosts.file=stubs/server/hosts. Every answer is HTTP 200 (206 for
// the rest of a build). The newest build it holds is the game's own (the manifest's versionCode 1,
// no file), or the file and versionCode given at the start, which it offers and serves for download.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.*;

public class GameServerStub {
	/**
	 * Index 0 is empty so award kinds 1..7 index it directly.
	 */
	static final String[] KINDS = {"", "Coins", "Gift", "Random item", "Speed", "Rocket", "Shield", "Diamonds"};
	static final long CHEST_COST = 100000L;
	// The packs on sale (items are KeyKind ordinals with amounts; pri is the price in fen, from the game's price table).
	static final String PACKS = ",\"nGift\":{\"p\":[{\"i\":0,\"n\":50000},{\"i\":3,\"n\":5}],\"msg\":\"Starter pack\",\"ena\":true,\"pri\":600}"
			+ ",\"sGift\":{\"p\":[{\"i\":0,\"n\":200000},{\"i\":4,\"n\":10},{\"i\":5,\"n\":10}],\"msg\":\"Big pack\",\"ena\":true,\"pri\":1000}"
			+ ",\"mc15\":{\"p\":[{\"i\":6,\"n\":10}],\"msg\":\"15-day card\",\"ena\":true,\"pri\":1500}"
			+ ",\"mc30\":{\"p\":[{\"i\":6,\"n\":20}],\"msg\":\"30-day card\",\"ena\":true,\"pri\":3000}";
	static final int CAR_PRICE = 70000;
	static final String SERVICE_TEL = "4000-9070"; // this server's service line
	final Map<String, String> sessions = new HashMap<>();
	final Map<String, String> lastSign = new HashMap<>(); // user -> "day@date" of the last sign-in
	final Map<String, String> bestScores = new LinkedHashMap<>(); // user -> best score as sent (the game encrypts it)
	final Map<String, String> checkIds = new HashMap<>();
	final Set<String> usedCodes = new HashSet<>();
	final List<String> exceptions = new ArrayList<>();
	final Random random = new Random();
	byte[] build = new byte[0]; // the newest build held: its file, none for the game's own
	int buildVersion = 1;
	String host = "";

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 9070;
		GameServerStub stub = new GameServerStub();
		// A build needs both the file and its versionCode. A file alone is ignored.
		if (args.length > 2) {
			stub.build = Files.readAllBytes(Paths.get(args[1]));
			stub.buildVersion = Integer.parseInt(args[2]);
		}
		// Bound to loopback only.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/m/", stub::handle);
		server.start();
		System.out.println("game server stand-in on 127.0.0.1:" + port);
	}

	/**
	 * Synchronized because every map and set here is a plain collection shared by all requests.
	 */
	synchronized void handle(HttpExchange ex) throws IOException {
		Map<String, String> p = new HashMap<>();
		parse(ex.getRequestURI().getRawQuery(), p);
		// The body is parsed after the query, so a key in both keeps the body's value.
		parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
		String path = ex.getRequestURI().getPath();
		// Kept so the update answer's download URL points back at the address the client used.
		host = ex.getRequestHeaders().getFirst("Host");
		// With no build file held, the build's name is not served and falls through to a plain web
		// page.
		if (build.length > 0 && path.endsWith("/" + buildName())) { // the build, from where a resumed download asks
			String range = ex.getRequestHeaders().getFirst("Range");
			// Only the start of the Range is read and capped at the file length: "bytes=400-" on a
			// 1000-byte build sends 600 bytes with 206; a missing or unreadable Range sends all
			// with 200.
			int from = range == null ? 0 : (int) Math.min(build.length, parseLong(range.replaceAll("bytes=(\\d+)-.*", "$1")));
			ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
			ex.sendResponseHeaders(from > 0 ? 206 : 200, build.length - from);
			try (OutputStream os = ex.getResponseBody()) {
				os.write(build, from, build.length - from);
			}
			return;
		}
		String body = answer(path.substring(path.lastIndexOf('/') + 1), p);
		byte[] out = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", (body.startsWith("<") ? "text/html" : "text/plain") + "; charset=UTF-8");
		// -1 tells HttpExchange there is no body; 0 would mean a chunked body.
		ex.sendResponseHeaders(200, out.length == 0 ? -1 : out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	// Query and body are k=v pairs; GET from sendWithRetry repeats them after a second '?'.
	static void parse(String s, Map<String, String> p) {
		if (s == null) return;
		// Splitting on '?' as well as '&' picks up the pairs after a second '?'. Parts with no '='
		// or an empty key are skipped.
		for (String kv : s.split("[?&]")) {
			int i = kv.indexOf('=');
			if (i <= 0) continue;
			String v = kv.substring(i + 1);
			try {
				// A bad '%' escape throws IllegalArgumentException.
				v = URLDecoder.decode(v, "UTF-8");
			} catch (IllegalArgumentException | IOException e) {
				// appendQuery sends values unencoded: keep them as they came
			}
			p.put(kv.substring(0, i), v);
		}
	}

	String answer(String page, Map<String, String> p) {
		switch (page) {
			case "u.jsp": // update check: the newest build held, downloaded from this server
				return obj("url", "http://" + host + "/m/race/" + buildName(), "leftBtnTxt", "", "rightBtnTxt", "", "fileSize", String.valueOf(build.length),
						"md5", build.length == 0 ? "" : md5(build), "saveName", "moto-" + buildVersion, "title", "Moto racing " + buildVersion + ".0",
						"updateLog", "Build " + buildVersion + ".0: the newest build", "checkId", "", "updateType", "0",
						"versionCode", String.valueOf(buildVersion), "versionName", buildVersion + ".0", "downNet", "0");
			case "uu.jsp": // update download report
				return String.valueOf(!p.getOrDefault("checkId", "").isEmpty() && p.containsKey("result"));
			case "c.jsp": { // config
				String user = register(p);
				return "{" + pairs("userId", user, "sessionKey", sessions.get(user), "saleType", "0", "diaStyle", "0",
						"buyCarMsg", "", "buyGoldMsg", "", "buyRoadMsg", "", "buyPropMsg", "", "upgradeCarMsg", "", "tel", SERVICE_TEL)
						+ ",\"tryDrive\":false,\"upData\":true,\"upExcp\":true,\"showAct\":false,\"campaign\":"
						+ obj("description", "", "detail", "", "startDate", "", "endDate", "", "dateFormat", "yyyyMMdd")
						+ ",\"sign\":{\"st\":" + signDayDue(user)
						+ "},\"propsdia\":{\"s\":false,\"n\":10},\"speCharge\":{},\"carPrices\":" + carPrices(p.getOrDefault("lockedCarIdx", "")) + PACKS + "}";
			}
			case "i.jsp": { // sign-in: records the day (1..7) with today's date and echoes it
				String day = p.getOrDefault("signDay", "");
				// An unreadable day is stored as 0, but the raw value is echoed.
				lastSign.put(register(p), parseLong(day) + "@" + java.time.LocalDate.now());
				return day;
			}
			case "b.jsp": { // chest: costs CHEST_COST coins, draws one award
				String user = register(p);
				// A missing goldNum parses as 0, so the chest is refused with result "2" and no
				// award.
				boolean paid = parseLong(p.get("goldNum")) >= CHEST_COST;
				// Kind 2 (Gift) is never drawn. Coins come in 10000..200000, diamonds 1..10, the
				// rest 1..5.
				int[] kinds = {1, 3, 4, 5, 6, 7};
				int kind = kinds[random.nextInt(kinds.length)];
				long n = kind == 1 ? 10000L * (1 + random.nextInt(20)) : 1 + random.nextInt(kind == 7 ? 10 : 5);
				return grant(user, paid ? "0" : "2", "chest", paid ? new long[]{kind, n} : new long[0],
						",\"costKey\":\"1\",\"costNum\":\"" + CHEST_COST + "\"");
			}
			case "k.jsp": // chest report
				// The id is removed, so each chest reports true once. Redeem ids hold "excode:..."
				// and give false here.
				return String.valueOf("chest".equals(checkIds.remove(p.getOrDefault("checkId", ""))));
			case "e.jsp": { // redeem: a well-formed code (8 letters/digits, char sum divisible by 7) is granted once
				String user = register(p), code = p.getOrDefault("excode", "");
				// excodem must be the double MD5 of the code's Base64. The used-code set is
				// reached only for valid codes and is case-blind.
				String result = !md5(md5(Base64.getEncoder().encodeToString(code.getBytes(StandardCharsets.UTF_8)))).equals(p.get("excodem"))
						|| !code.matches("[A-Za-z0-9]{8}") || code.chars().sum() % 7 != 0 ? "Invalid code"
						: usedCodes.add(code.toUpperCase()) ? "0" : "Code already used";
				// floorMod keeps a negative hashCode in 1..7.
				int kind = 1 + Math.floorMod(code.hashCode(), 7); // 7: diamonds, as the chest draws them
				return grant(user, result, "excode:" + code, "0".equals(result) ? new long[]{kind, kind == 1 ? 10000 : 5} : new long[0], "");
			}
			case "f.jsp": { // redeem report
				// Here excodem is a single MD5 of the raw code, and the id must come from a grant
				// of that same code.
				boolean known = md5(p.getOrDefault("excode", "")).equals(p.get("excodem"))
						&& ("excode:" + p.get("excode")).equals(checkIds.get(p.getOrDefault("checkId", "")));
				return String.valueOf(known && checkIds.remove(p.get("checkId")) != null);
			}
			case "g.jsp": { // score upload: checks the key, keeps the player's best score in upload order
				String sent = p.getOrDefault("userId", "null"), cur = p.getOrDefault("curScore", ""), bst = p.getOrDefault("bstScore", "");
				// A missing userId is hashed as "null". A wrong key gets an empty answer.
				if (!md5(md5("userId=" + sent + "curScore=" + cur + "bstScore=" + bst)).equals(p.get("checkKey"))) return "";
				String user = register(p);
				// Removing first moves the user to the end, so the ranking follows the last
				// upload, not the score.
				bestScores.remove(user);
				bestScores.put(user, bst);
				return obj("userId", user, "sessionKey", sessions.get(user), "message", "Score received from " + user
						+ "<br/>Players ranked: " + bestScores.size());
			}
			case "h.jsp": { // exception report
				String report = p.getOrDefault("exception", "");
				// The list always accepts, so only an empty report gives "".
				return !report.isEmpty() && exceptions.add(report) ? "ok" : "";
			}
			case "l.jsp": // play data upload
				// (?s) lets the braces span lines.
				return p.getOrDefault("playData", "").trim().matches("(?s)\\{.*\\}") ? "ok" : "";
			case "campaignTop.jsp": { // ranking page
				StringBuilder sb = new StringBuilder("<html><body><h3>Ranking</h3><ol>");
				bestScores.keySet().forEach(user -> sb.append("<li>").append(user).append("</li>"));
				return sb.append("</ol></body></html>").toString();
			}
			default: // update.jsp, feedback.jsp, ac.jsp and other web pages
				return "<html><body><h3>" + page + "</h3></body></html>";
		}
	}

	// The sign-in day due today: 0 once signed today, else the day after the last one, in a 7-day round.
	int signDayDue(String user) {
		String last = lastSign.getOrDefault(user, "0@");
		// A 7-day round: last day 3 gives 4, day 7 gives 1, no sign-in ("0@") gives 1.
		return last.endsWith("@" + java.time.LocalDate.now()) ? 0 : (int) parseLong(last.substring(0, last.indexOf('@'))) % 7 + 1;
	}

	String buildName() {
		return "moto-" + buildVersion + ".apk";
	}

	// A client with no user id ("", "0" or "null") gets a new one and a session key.
	String register(Map<String, String> p) {
		String user = p.getOrDefault("userId", "");
		// New ids start at u10001 and count every session held, including ids sent by clients.
		if (user.isEmpty() || user.equals("0") || user.equals("null")) user = "u" + (10001 + sessions.size());
		// An existing user keeps its first key. A sent key is adopted only for a user not yet
		// known.
		sessions.putIfAbsent(user, p.getOrDefault("sessionKey", "").isEmpty() || "null".equals(p.get("sessionKey"))
				? UUID.randomUUID().toString().replace("-", "") : p.get("sessionKey"));
		return user;
	}

	// Each locked car (lockedCarIdx = "idx;idx;...") is offered at CAR_PRICE * (idx + 1) coins.
	static String carPrices(String locked) {
		StringBuilder sb = new StringBuilder("[");
		for (String idx : locked.split(";")) {
			// "0;3" gives car 0 at 70000 and car 3 at 280000. Entries that are not digits are
			// skipped, and "" gives [].
			if (idx.matches("\\d+")) sb.append(sb.length() > 1 ? "," : "").append("{\"idx\":").append(idx).append(",\"p\":").append(CAR_PRICE * (Integer.parseInt(idx) + 1)).append(",\"r\":0}");
		}
		return sb.append("]").toString();
	}

	String grant(String user, String result, String what, long[] award, String extra) {
		String checkId = "";
		StringBuilder awards = new StringBuilder("[");
		// Only an award gets a checkId, which marks it for upload and a later report.
		if (award.length > 0) {
			checkId = UUID.randomUUID().toString();
			checkIds.put(checkId, what.startsWith("excode:") ? what : "chest");
			// award[0] indexes KINDS, so it must be 0..7.
			awards.append(obj("propsKey", String.valueOf(award[0]), "propsNum", String.valueOf(award[1]), "tipMsg", KINDS[(int) award[0]] + " x" + award[1]));
		}
		return "{" + pairs("result", result, "userId", user, "sessionKey", sessions.get(user), "checkId", checkId,
				"isUpload", checkId.isEmpty() ? "0" : "1", "atitle", "0".equals(result) ? "Granted" : "Refused", "natitle", "")
				+ extra + ",\"awards\":" + awards.append("]") + "}";
	}

	static String obj(String... kv) {
		return "{" + pairs(kv) + "}";
	}

	static String pairs(String... kv) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < kv.length; i += 2) {
			// Only backslash and quote are escaped. kv must hold key/value pairs.
			sb.append(i > 0 ? "," : "").append('"').append(kv[i]).append("\":\"")
					.append(kv[i + 1].replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
		}
		return sb.toString();
	}

	static long parseLong(String s) {
		try {
			// Null or unreadable input gives 0.
			return Long.parseLong(s.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	// Upper-case hex MD5 of the UTF-8 bytes, as base/Crypto.md5 sends it.
	static String md5(String s) {
		return md5(s.getBytes(StandardCharsets.UTF_8));
	}

	static String md5(byte[] data) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02X", b));
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
