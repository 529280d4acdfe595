/*
 * Groups a time zone, an instant and an integer offset into one value object. Equality and hashing
 * use all three fields, and a null zone or instant is allowed.
 */
package unnamed;

import org.joda.time.DateTimeZone;
import org.joda.time.Instant;

public class ZoneInstantKey {
    public final DateTimeZone zone;
    public final Instant instant;
    public final int offset;

    public ZoneInstantKey(DateTimeZone zone, Instant instant, int offset) {
        this.zone = zone;
        this.instant = instant;
        this.offset = offset;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // instanceof also admits subclasses, so a subclass instance compares equal whenever its
        // three fields match.
        if (!(obj instanceof ZoneInstantKey)) {
            return false;
        }
        ZoneInstantKey other = (ZoneInstantKey) obj;
        if (this.instant == null) {
            if (other.instant != null) {
                return false;
            }
        } else if (!this.instant.equals(other.instant)) {
            return false;
        }
        if (this.offset != other.offset) {
            return false;
        }
        if (this.zone == null) {
            if (other.zone != null) {
                return false;
            }
        } else if (!this.zone.equals(other.zone)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the fields with multiplier 31, counting a null field as 0. For example, a null
        // instant, offset 2 and a null zone give ((0+31)*31+2)*31+0 = 29853.
        return (((((this.instant == null ? 0 : this.instant.hashCode()) + 31) * 31) + this.offset) * 31) + (this.zone == null ? 0 : this.zone.hashCode());
    }

}
