package stubserver;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.HashSet;
import java.util.UUID;

/**
 * The fleet data file (fleet.json) with its relative dates resolved at load, plus the state the
 * servers keep in memory: tokens, SMS codes, settings, terminal commands.
 */
class Fleet {

    static class Account {
        String userId, account, password, userName, userTel, companyId, picture;
        boolean locked;
        List<String> roles, perms, subscribed;
        Map<String, String> driver;
    }

    static class Login {
        String account, password;
    }

    static class Org {
        String id, name, type;
        List<String> tels = new ArrayList<>();
        List<Org> children = new ArrayList<>();
    }

    static class AlarmType {
        String dic, name;
        boolean push;
    }

    static class Car {
        String carId, plateNo, alias, groupId, carType, carIcon, carColor, carColorName, termType;
        String driverName, driverTel, simNo, location;
        List<String> carGroups, channels, status, alarmState;
        boolean online;
        double speed, direction, lat, lng, litrePerMm;
        Double oil;
        int stateMinutes;
        List<Double> temps, tempRange, mileage;
    }

    static class Alarm {
        String id, carId, type, level, time, location;
        int day, videos;
        double speed, lat, lng;
        boolean pic;
        long at;
    }

    static class Point {
        String t;
        double lat, lng, speed, dir, km;
        List<Double> temps;
        Double oil;
        long at;
    }

    static class Track {
        String carId;
        int day;
        List<Point> points;
    }

    /** A parking or a water add: from at, minutes long. */
    static class Stop {
        String carId, time, location, station;
        int day, minutes;
        double lat, lng;
        long at;
    }

    static class Record {
        String carId;
        String time;
        int channel, day, minutes, type;
        long size, at, uploadedAt;
    }

    static class Check {
        String id, companyId, question, answer;
        int startSec, minutes;
        long start;
        boolean pushed;
    }

    /** A waybill (container transport): its car, company, drag time and display fields. */
    static class Waybill {
        String containerId, companyId, carId, time;
        int day;
        long at;
        Map<String, String> info;
    }

    /** A waybill a user collected. */
    static class Collect {
        String collectId, userId, containerId;
    }

    /** A command sent to a terminal (dispatch text, video request). */
    static class Command {
        String id;
        List<Car> cars = new ArrayList<>();
        String text;
        long sentAt;
    }

    /** A place known only by its address (a waybill's factory), for the map's geocoding. */
    static class Place {
        String location;
        double lat, lng;
    }

    /** The app's latest build on the update service; file is the path it is served at. */
    static class Build {
        int versionCode;
        String versionName, notes, file;
    }

    List<Account> accounts;
    List<Login> videoAccounts, gpsAccounts;
    int rtmpPort;
    List<Org> orgs;
    List<AlarmType> alarmTypes;
    List<Car> cars;
    List<Alarm> alarms;
    List<Track> tracks;
    List<Stop> parkings, waterAdds;
    List<Record> videoRecords;
    List<Check> checks;
    List<Waybill> waybills;
    List<Collect> collects;
    List<Place> places;
    Build build;

    transient Map<String, Account> tokens = new HashMap<>();
    transient Set<String> videoTokens = new HashSet<>(), gpsSessions = new HashSet<>();
    transient Map<String, String> smsCodes = new HashMap<>();
    transient Map<String, Map<String, Boolean>> alarmPush = new HashMap<>();
    transient Map<String, Command> commands = new HashMap<>();
    transient int commandSeq;
    /** Uploaded files by their path on this server. */
    transient Map<String, byte[]> files = new HashMap<>();

    static final String TIME = "yyyy-MM-dd HH:mm:ss";

    /** Reads fleet.json from the class path root (the tests' resources); resolves its dates. */
    static Fleet load() {
        try (InputStream in = Fleet.class.getResourceAsStream("/fleet.json")) {
            if (in == null) throw new IllegalStateException("fleet.json not found");
            Fleet f = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Fleet.class);
            long now = System.currentTimeMillis();
            for (Alarm a : f.alarms) a.at = at(a.day, a.time);
            for (Track t : f.tracks) for (Point p : t.points) p.at = at(t.day, p.t);
            for (Stop s : f.parkings) s.at = at(s.day, s.time);
            for (Stop s : f.waterAdds) s.at = at(s.day, s.time);
            for (Record r : f.videoRecords) r.at = at(r.day, r.time);
            for (Waybill w : f.waybills) w.at = at(w.day, w.time);
            for (Check c : f.checks) {
                c.start = now + c.startSec * 1000L;
                // only checks falling due while the server runs are sent over STOMP
                c.pushed = c.startSec <= 0;
            }
            return f;
        } catch (IOException e) {
            throw new IllegalStateException("fleet.json not found", e);
        }
    }

    static long at(int day, String time) {
        return LocalDate.now().plusDays(day).atTime(LocalTime.parse(time))
                .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    static String format(long time) {
        return new SimpleDateFormat(TIME).format(time);
    }

    /** A request's time: "yyyy-MM-dd[ HH:mm[:ss]]"; a bare date means its start, or its end when end is set. */
    static long parse(String s, boolean end) {
        if (s == null || s.trim().isEmpty()) return end ? Long.MAX_VALUE : Long.MIN_VALUE;
        s = s.trim();
        try {
            if (s.length() <= 10) {
                long day = new SimpleDateFormat("yyyy-MM-dd").parse(s).getTime();
                return end ? day + 86400000L - 1 : day;
            }
            return new SimpleDateFormat(s.length() <= 16 ? "yyyy-MM-dd HH:mm" : TIME).parse(s).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException("bad time: " + s);
        }
    }

    // ---- accounts and tokens

    /** The account of a login name or of a phone number (the login name a password reset leaves). */
    Account account(String name) {
        for (Account a : accounts) if (a.account.equals(name) || a.userTel.equals(name)) return a;
        return null;
    }

    /** A new token for the account; its earlier token goes stale (one session per account). */
    String newToken(Account a) {
        dropTokens(a);
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, a);
        return token;
    }

    void dropTokens(Account a) {
        tokens.values().removeIf(x -> x == a);
    }

    boolean allowed(Account a, String perm) {
        return a.perms.contains(perm);
    }

    // ---- organisation tree and cars

    Org org(List<Org> list, String id) {
        for (Org o : list) {
            if (o.id.equals(id)) return o;
            Org found = org(o.children, id);
            if (found != null) return found;
        }
        return null;
    }

    /** Ids of the org and all below it. */
    Set<String> below(Org o, Set<String> ids) {
        ids.add(o.id);
        for (Org c : o.children) below(c, ids);
        return ids;
    }

    String orgName(String id) {
        Org o = org(orgs, id);
        return o == null ? "" : o.name;
    }

    /** Ids of the account's company and every org below it, in the tree's order. */
    Set<String> orgsOf(Account a) {
        return below(org(orgs, a.companyId), new LinkedHashSet<>());
    }

    /** The cars the account's company (and those below it) owns. */
    List<Car> carsOf(Account a) {
        Set<String> ids = orgsOf(a);
        List<Car> list = new ArrayList<>();
        for (Car c : cars) if (ids.contains(c.groupId)) list.add(c);
        return list;
    }

    /** One of the account's cars, by id or plate. */
    Car car(Account a, String carId) {
        for (Car c : carsOf(a)) if (c.carId.equals(carId) || c.plateNo.equals(carId)) return c;
        return null;
    }

    /** The car with this SIM number (leading zeros ignored) or plate. */
    Car carBySim(String sim, String plate) {
        String s = sim == null ? "" : sim.replaceFirst("^0+", "");
        for (Car c : cars) {
            if (!s.isEmpty() && c.simNo.replaceFirst("^0+", "").equals(s)) return c;
            if (s.isEmpty() && c.plateNo.equals(plate)) return c;
        }
        return null;
    }

    /** The company id a group belongs to. */
    String companyOf(String groupId) {
        return companyOf(orgs, groupId, null);
    }

    private String companyOf(List<Org> list, String id, String company) {
        for (Org o : list) {
            String comp = "company".equals(o.type) ? o.id : company;
            if (o.id.equals(id)) return comp;
            String found = companyOf(o.children, id, comp);
            if (found != null) return found;
        }
        return null;
    }

    List<Map<String, Object>> groupRels(Car c) {
        List<Map<String, Object>> rels = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        ids.add(c.groupId);
        ids.addAll(c.carGroups);
        for (String id : ids) rels.add(FleetServer.map("groupId", id, "groupName", orgName(id)));
        return rels;
    }

    /** A probe value: "normal" inside the car's range, else "high"/"low" with flag 1. */
    Map<String, Object> temp(Car c, double v) {
        String status = c.tempRange == null ? "normal" : v > c.tempRange.get(1) ? "high" : v < c.tempRange.get(0) ? "low" : "normal";
        return FleetServer.map("value", String.valueOf(v), "status", status, "flag", "normal".equals(status) ? 0 : 1);
    }

    List<Map<String, Object>> temps(Car c, List<Double> values) {
        List<Map<String, Object>> list = new ArrayList<>();
        if (values != null) for (double v : values) list.add(temp(c, v));
        return list;
    }

    List<Point> points(Car c, long from, long to) {
        List<Point> list = new ArrayList<>();
        for (Track t : tracks) {
            if (!t.carId.equals(c.carId)) continue;
            for (Point p : t.points) if (p.at >= from && p.at <= to) list.add(p);
        }
        list.sort((a, b) -> Long.compare(a.at, b.at));
        return list;
    }

    /** The known places as lat, lng, address text: cars (a car may have none), alarms, parkings, the named places. */
    private List<Object[]> places() {
        List<Object[]> list = new ArrayList<>();
        for (Car c : cars) list.add(new Object[]{c.lat, c.lng, c.location});
        for (Alarm a : alarms) list.add(new Object[]{a.lat, a.lng, a.location});
        for (Stop s : parkings) list.add(new Object[]{s.lat, s.lng, s.location});
        for (Place p : places) list.add(new Object[]{p.lat, p.lng, p.location});
        return list;
    }

    /** The lat, lng of the known place with this address text, null for none. */
    double[] position(String address) {
        for (Object[] p : places()) if (p[2] != null && p[2].equals(address)) return new double[]{(double) p[0], (double) p[1]};
        return null;
    }

    /** The address text of the nearest known place. */
    String address(double lat, double lng) {
        String best = null;
        double bestD = Double.MAX_VALUE;
        for (Object[] p : places()) {
            if (p[2] == null) continue;
            double d = Math.hypot((double) p[0] - lat, ((double) p[1] - lng) * Math.cos(Math.toRadians(lat)));
            if (d < bestD) {
                bestD = d;
                best = (String) p[2];
            }
        }
        // about 200 m in degrees
        return bestD < 0.002 ? best : best + "附近";
    }

    Command command(List<Car> targets, String text) {
        Command c = new Command();
        c.id = String.valueOf(++commandSeq);
        c.cars.addAll(targets);
        c.text = text;
        c.sentAt = System.currentTimeMillis();
        commands.put(c.id, c);
        return c;
    }
}
