// Stand-in for the app's backend server (which can't be had here): its in-memory state. Every
// answer of ApiServer is computed from the request and this state. The fields are public so a
// test can look at them and set them up (for example a user's balance); nothing in the server
// itself ever raises a balance or a membership, confirms a payment or accepts an activation code.
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ServerState {

    /** A signed-in account. balance is the paid coin balance; vipUntil ends the membership (ms). */
    public static class User {
        public String uid;
        public String xxid;
        public String nickName;
        public String headUrl;
        public int balance;
        public long vipUntil;
        /** Booked uses, oldest first. */
        public final List<Booking> bookings = new ArrayList<>();
    }

    /** One booked use of a feature, as the trade list shows it. */
    public static class Booking {
        public String payTime;
        public String title;
        public String payVal;
        public String useType;
    }

    /** An order as submitted; it stays unpaid, since nothing here confirms a payment. */
    public static class Order {
        public String orderNo;
        public String uid;
        public String packId;
        public String title;
        public String price;
        public String payType;
        public String mobile;
        public String createTime;
        public String status = "UNPAID";
    }

    /** Store credentials handed out by api/sts/ram. */
    public static class Credential {
        public String accessKeyId;
        public String accessKeySecret;
        public String token;
        public long expiresAt;
    }

    /** The update settings answered by api/app/ver (first read from the data file). */
    public static class Ver {
        public String upon;
        public String upway;
        public String upnomust;
        public String latest;
        public String msg;
    }

    /** Users by their current token. */
    public final Map<String, User> users = new LinkedHashMap<>();
    public final List<Order> orders = new ArrayList<>();
    /** Credentials by access key id. */
    public final Map<String, Credential> credentials = new HashMap<>();
    /** Uploaded objects by URL path, e.g. "/oss/imgbetter/upload/a.png". */
    public final Map<String, byte[]> objects = new LinkedHashMap<>();
    /** Processing results (PNG) by URL path, e.g. "/out/1.png". */
    public final Map<String, byte[]> results = new LinkedHashMap<>();
    public Ver ver;

    int nextUid = 10001;
    int nextOrder = 1;
    int nextResult = 1;

    /** The user the token belongs to, or null. */
    public User user(String token) {
        return token == null ? null : users.get(token);
    }

    /** The user registered under xxid, or null. */
    public User userByXxid(String xxid) {
        for (User u : users.values()) {
            if (u.xxid.equals(xxid)) {
                return u;
            }
        }
        return null;
    }
}
