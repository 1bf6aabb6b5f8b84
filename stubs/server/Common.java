/*
 * Part of the stand-in HCI server (stubs/server/HciHandler.java): builds the "common" block of an
 * answer, the lists of locations, products, icons, operators, remarks, messages and polylines
 * that the rest of the answer points into by index, each entry once.
 */
package server;

import de.talnolor.hci.model.HCIColor;
import de.talnolor.hci.model.HCICommon;
import de.talnolor.hci.model.HCIContextProduct;
import de.talnolor.hci.model.HCICoord;
import de.talnolor.hci.model.HCIHimMessage;
import de.talnolor.hci.model.HCIIcon;
import de.talnolor.hci.model.HCIJourneyHimMsg;
import de.talnolor.hci.model.HCIJourneyRemark;
import de.talnolor.hci.model.HCILocation;
import de.talnolor.hci.model.HCILocationState;
import de.talnolor.hci.model.HCILocationType;
import de.talnolor.hci.model.HCIOperator;
import de.talnolor.hci.model.HCIPolyline;
import de.talnolor.hci.model.HCIPolylineGroup;
import de.talnolor.hci.model.HCIProduct;
import de.talnolor.hci.model.HCIRemark;
import de.talnolor.hci.model.HCIRemarkType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Common {

    final HCICommon common = new HCICommon();
    private final Timetable timetable;
    private final Map<String, Integer> index = new HashMap<>();

    Common(Timetable timetable) {
        this.timetable = timetable;
    }

    /** The index of the entry under the key in the list, adding it first when it is new. */
    private <T> int add(String key, List<T> list, java.util.function.Supplier<T> entry) {
        Integer i = index.get(key);
        if (i == null) {
            T value = entry.get();
            i = list.size();
            list.add(value);
            index.put(key, i);
        }
        return i;
    }

    /** A location as the app reads it: id, name, coordinate, state and the products that stop there. */
    HCILocation location(Timetable.Place place) {
        HCILocation l = new HCILocation();
        l.setLid(place.lid());
        l.setType(place.type == 1 ? HCILocationType.S : place.type == 2 ? HCILocationType.A : HCILocationType.P);
        l.setName(place.name);
        if (place.id != 0) {
            l.setExtId(String.valueOf(place.id));
        }
        l.setCrd(coord(place.x, place.y));
        l.setState(HCILocationState.F);
        if (!place.lines.isEmpty()) {
            l.setPCls(place.classes());
            for (Timetable.Line line : place.lines) {
                l.getPRefL().add(product(line, null));
            }
        }
        return l;
    }

    int loc(Timetable.Place place) {
        return add("loc " + place.lid(), common.getLocL(), () -> location(place));
    }

    static HCICoord coord(int x, int y) {
        HCICoord c = new HCICoord();
        c.setX(x);
        c.setY(y);
        c.setZ(0);
        return c;
    }

    /** The product of a line, or of one run of it (with its number). */
    int product(Timetable.Line line, Timetable.Run run) {
        String number = run != null ? String.valueOf(run.number()) : null;
        return add("prod " + line.id + " " + number, common.getProdL(), () -> {
            HCIProduct p = new HCIProduct();
            p.setName(line.name);
            p.setNameS(line.name);
            p.setNumber(number);
            p.setPid(line.id);
            p.setCls(line.cls);
            p.setIcoX(icon(line.icon, line.name, line.color));
            p.setOprX(operator(line.operator));
            HCIContextProduct ctx = new HCIContextProduct();
            ctx.setName(number != null ? line.category + " " + number : line.name);
            ctx.setNum(number);
            ctx.setLine(line.name);
            ctx.setLineId(line.id);
            ctx.setCatOut(line.category);
            ctx.setCatOutS(line.category);
            ctx.setCatOutL(line.category);
            ctx.setAdmin(line.operator);
            p.setProdCtx(ctx);
            return p;
        });
    }

    /** An icon: a resource name, a text, and white text on the colour ("#RRGGBB") when one is given. */
    int icon(String res, String text, String color) {
        return add("ico " + res + " " + text, common.getIcoL(), () -> {
            HCIIcon icon = new HCIIcon();
            icon.setRes(res);
            icon.setTxt(text);
            if (color != null) {
                icon.setFg(color(255, 255, 255));
                int rgb = Integer.parseInt(color.substring(1), 16);
                icon.setBg(color(rgb >> 16, (rgb >> 8) & 255, rgb & 255));
            }
            return icon;
        });
    }

    private static HCIColor color(int r, int g, int b) {
        HCIColor c = new HCIColor();
        c.setR(r);
        c.setG(g);
        c.setB(b);
        return c;
    }

    int operator(String id) {
        return add("op " + id, common.getOpL(), () -> {
            HCIOperator op = new HCIOperator();
            op.setId(id);
            op.setName(timetable.operators.get(id));
            return op;
        });
    }

    /** The line's remarks (attributes such as bicycle conveyance) as journey remark references. */
    void remarks(Timetable.Line line, List<HCIJourneyRemark> target) {
        for (String code : line.remarks) {
            HCIJourneyRemark ref = new HCIJourneyRemark();
            ref.setRemX(add("rem " + code, common.getRemL(), () -> {
                HCIRemark r = new HCIRemark();
                r.setType(HCIRemarkType.A);
                r.setCode(code);
                r.setTxtN(timetable.remarks.get(code));
                r.setTxtS(timetable.remarks.get(code));
                return r;
            }));
            target.add(ref);
        }
    }

    /** The line's service messages as journey message references. */
    void messages(Timetable.Line line, List<HCIJourneyHimMsg> target) {
        for (Timetable.Message m : line.messages) {
            HCIJourneyHimMsg ref = new HCIJourneyHimMsg();
            ref.setHimX(him(m));
            target.add(ref);
        }
    }

    int him(Timetable.Message m) {
        return add("him " + m.id, common.getHimL(), () -> {
            HCIHimMessage him = new HCIHimMessage();
            him.setHid(m.id);
            him.setHead(m.head);
            him.setLead(m.lead);
            him.setText(m.text);
            him.setIcoX(icon("HIM", null, null));
            him.setFLocX(loc(m.from));
            him.setTLocX(loc(m.to));
            return him;
        });
    }

    /** A polyline through the points (x, y pairs), encoded as the app's PolylineDecoder reads it. */
    HCIPolylineGroup polyline(List<int[]> points) {
        StringBuilder enc = new StringBuilder();
        long lastY = 0;
        long lastX = 0;
        for (int[] p : points) {
            long y = Math.round(p[1] / 10.0);
            long x = Math.round(p[0] / 10.0);
            encode(enc, y - lastY);
            encode(enc, x - lastX);
            lastY = y;
            lastX = x;
        }
        HCIPolyline line = new HCIPolyline();
        line.setCrdEncYX(enc.toString());
        line.setDelta(true);
        HCIPolylineGroup group = new HCIPolylineGroup();
        group.getPolyXL().add(common.getPolyL().size());
        common.getPolyL().add(line);
        return group;
    }

    private static void encode(StringBuilder out, long value) {
        long v = value < 0 ? ~(value << 1) : value << 1;
        while (v >= 0x20) {
            out.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        out.append((char) (v + 63));
    }
}
