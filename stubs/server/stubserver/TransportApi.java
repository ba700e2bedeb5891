package stubserver;

import static stubserver.FleetServer.envelope;
import static stubserver.FleetServer.map;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.mockwebserver.MockResponse;

import stubserver.Fleet.Account;
import stubserver.Fleet.Car;
import stubserver.Fleet.Collect;
import stubserver.Fleet.Org;
import stubserver.Fleet.Waybill;

/**
 * The older api/ calls of the app server in the BaseResponse envelope (statusCode 1 success, 0
 * failed, 2 token invalid): the account's driver record, profile, password and logout, its fleets,
 * feedback, the avatar upload, the address of a point and the collected waybills. The token is a
 * query or body field, or the login cookie.
 */
class TransportApi {

    interface Call {
        MockResponse run(Req r, Account a);
    }

    private final Fleet f;
    private final Map<String, Call> calls = new HashMap<>();

    TransportApi(Fleet f) {
        this.f = f;
        calls.put("api/transportDriver/findDriverInfo", (r, a) -> driver(a));
        calls.put("api/updateSysInfo", this::updateSysInfo);
        calls.put("api/changePassword", this::changePassword);
        calls.put("api/logout", (r, a) -> {
            f.tokens.remove(r.token());
            return ok("已退出登录", null);
        });
        calls.put("api/findCompany", (r, a) -> ok("", fleets(a)));
        calls.put("api/saveAdvise", this::saveAdvise);
        // the upload URL the app builds from an empty file server setting: "?pro=" on the base URL
        calls.put("", this::upload);
        calls.put("api/dispatchStepIitem/findCollectList", this::collectList);
        calls.put("api/orderContainerItem/deleteCollect", this::deleteCollect);
        calls.put("api/dispatchStepIitem/findOwerHomeDatile", this::detail);
        calls.put("api/dispatchStepIitem/findDispatchNum", this::dispatchNum);
        calls.put("api/transportCar/findCarLocationInfoByOwer", this::carLocation);
        calls.put("api/loc/regeo", this::regeo);
    }

    MockResponse handle(Req r, String path) {
        Call call = calls.get(path);
        if (call == null) return null;
        Account a = f.tokens.get(r.token());
        return a == null ? fail(2, "登录已失效，请重新登录") : call.run(r, a);
    }

    private static MockResponse ok(String message, Object data) {
        return envelope(1, message, data);
    }

    private static MockResponse fail(int code, String message) {
        return envelope(code, message, null);
    }

    // ---- account

    private MockResponse driver(Account a) {
        if (a.driver == null) return fail(0, "未找到司机信息");
        Map<String, Object> d = new LinkedHashMap<>(a.driver);
        d.put("comName", f.orgName(a.companyId));
        return ok("", d);
    }

    private Map<String, Object> accountInfo(Account a, String token) {
        return map("id", a.userId, "account", a.account, "realName", a.userName, "compId", a.companyId,
                "comName", f.orgName(a.companyId), "phone", a.userTel, "picture", a.picture, "token", token);
    }

    /** Name and avatar (either may be left out). */
    private MockResponse updateSysInfo(Req r, Account a) {
        String name = r.field("name"), picture = r.field("picture");
        if (name.trim().isEmpty() && picture.isEmpty()) return fail(0, "未更改任何信息");
        if (!name.trim().isEmpty()) a.userName = name.trim();
        if (!picture.isEmpty()) a.picture = picture;
        return ok("修改成功", accountInfo(a, r.token()));
    }

    private MockResponse changePassword(Req r, Account a) {
        if (!a.password.equals(r.field("oldPassword"))) return fail(0, "原密码错误");
        String pw = r.field("newPassword");
        if (pw.isEmpty() || !pw.equals(r.field("repeatPassword"))) return fail(0, "两次输入的新密码不一致");
        a.password = pw;
        f.dropTokens(a);
        return ok("密码修改成功", accountInfo(a, null));
    }

    /** The fleets (groups) of the account's company and those below it. */
    private List<Object> fleets(Account a) {
        List<Object> list = new ArrayList<>();
        for (String id : f.orgsOf(a)) {
            if ("group".equals(f.org(f.orgs, id).type)) list.add(map("name", f.orgName(id)));
        }
        return list;
    }

    private MockResponse saveAdvise(Req r, Account a) {
        String text = r.field("advise");
        if (text.trim().isEmpty()) return fail(0, "请填写意见内容");
        return ok("提交成功", null);
    }

    /** Stores each file part; answers their URLs. */
    private MockResponse upload(Req r, Account a) {
        List<String> urls = new ArrayList<>();
        for (Map.Entry<String, byte[]> e : r.files().entrySet()) {
            String path = "/asip-app/files/upload/" + UUID.randomUUID().toString().replace("-", "") + "_" + e.getKey();
            f.files.put(path, e.getValue());
            urls.add(r.link(path));
        }
        return urls.isEmpty() ? fail(0, "没有上传文件") : ok("上传成功", urls);
    }

    /** The address of the known place nearest to the body's lat, lng. */
    private MockResponse regeo(Req r, Account a) {
        JsonObject o = r.json().getAsJsonObject();
        return ok("", Collections.singletonList(f.address(o.get("lat").getAsDouble(), o.get("lng").getAsDouble())));
    }

    // ---- waybills

    private Car car(String carId) {
        for (Car c : f.cars) if (c.carId.equals(carId) || c.plateNo.equals(carId)) return c;
        return null;
    }

    private Waybill waybill(Req r) {
        for (Waybill w : f.waybills) {
            if (w.containerId.equals(r.query("containerId")) && w.companyId.equals(r.query("compId"))) return w;
        }
        return null;
    }

    /** The waybill with its car, driver and fleet. */
    private Map<String, Object> waybillJson(Waybill w) {
        Car car = car(w.carId);
        Map<String, Object> m = new LinkedHashMap<>(w.info);
        m.putAll(map("containerId", w.containerId, "comId", w.companyId, "car_no", car.plateNo,
                "driverName", car.driverName, "driverTel", car.driverTel, "teamName", f.orgName(car.groupId),
                "drag_time", Fleet.format(w.at).substring(0, 16)));
        return m;
    }

    /** The user's collected waybills in the drag time range, by container, bill or plate (queryParms); pageNum from 1. */
    private MockResponse collectList(Req r, Account a) {
        String key = r.query("queryParms") == null ? "" : r.query("queryParms").trim();
        long from = Fleet.parse(r.query("startTime"), false), to = Fleet.parse(r.query("endTime"), true);
        List<Object> rows = new ArrayList<>();
        for (Collect c : f.collects) {
            if (!c.userId.equals(a.userId)) continue;
            for (Waybill w : f.waybills) {
                if (!w.containerId.equals(c.containerId) || w.at < from || w.at > to) continue;
                Map<String, Object> row = waybillJson(w);
                if (!(row.get("container_no") + " " + row.get("lading_bill_no") + " " + row.get("car_no")).contains(key)) continue;
                row.put("collectId", c.collectId);
                rows.add(row);
            }
        }
        int size = Integer.parseInt(r.query("pageSize")), page = Integer.parseInt(r.query("pageNum"));
        return ok("", AppApi.page(rows, (page - 1) * size, size));
    }

    /** collectId: comma-separated ids of the user's collects. */
    private MockResponse deleteCollect(Req r, Account a) {
        List<String> ids = new ArrayList<>();
        for (String id : r.field("collectId").split(",")) ids.add(id.trim());
        if (!f.collects.removeIf(c -> c.userId.equals(a.userId) && ids.contains(c.collectId))) return fail(0, "收藏不存在");
        return ok("已取消收藏", null);
    }

    /** The waybill; the car's location only when the car is one of the account's (locationFlag 1). */
    private MockResponse detail(Req r, Account a) {
        Waybill w = waybill(r);
        if (w == null) return fail(0, "运单不存在");
        Map<String, Object> m = waybillJson(w);
        Car mine = f.car(a, w.carId);
        m.put("locationFlag", mine == null ? 2 : 1);
        if (mine != null) m.put("carLocation", List.of(map("location", mine.location, "havaPermissionStatus", true)));
        return ok("", m);
    }

    /** The phones of the car's fleet, else of the waybill's company; only for waybills of the account's orgs. */
    private MockResponse dispatchNum(Req r, Account a) {
        Waybill w = waybill(r);
        if (w == null) return fail(0, "运单不存在");
        Org fleet = f.org(f.orgs, car(w.carId).groupId);
        List<String> tels = fleet.tels.isEmpty() ? f.org(f.orgs, w.companyId).tels : fleet.tels;
        boolean allowed = f.orgsOf(a).contains(w.companyId);
        return ok("", map("havaPermissionStatus", allowed, "tel", allowed ? tels : null));
    }

    private MockResponse carLocation(Req r, Account a) {
        Car car = car(r.query("carNo"));
        if (car == null) return fail(0, "车辆不存在");
        if (f.car(a, car.carId) == null) return ok("暂无权限查看该车辆位置", map("havaPermissionStatus", false));
        return ok("", map("location", car.location, "havaPermissionStatus", true));
    }
}
