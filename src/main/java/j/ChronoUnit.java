/*
 * Lists calendar and clock units from nanoseconds to an unbounded FOREVER, each holding a display
 * name and an estimated Duration. Adding an amount of a unit goes through o, which hands the
 * amount and this unit to the temporal's own l method.
 */
package j$.time.temporal;

import j$.time.Duration;

public enum ChronoUnit implements TemporalUnit {
    NANOS("Nanos", Duration.ofNanos(1)),
    MICROS("Micros", Duration.ofNanos(1000)),
    MILLIS("Millis", Duration.ofNanos(1000000)),
    SECONDS("Seconds", Duration.ofSeconds(1)),
    MINUTES("Minutes", Duration.ofSeconds(60)),
    HOURS("Hours", Duration.ofSeconds(3600)),
    HALF_DAYS("HalfDays", Duration.ofSeconds(43200)),
    DAYS("Days", Duration.ofSeconds(86400)),
    WEEKS("Weeks", Duration.ofSeconds(604800)),
    /**
     * Estimates from MONTHS upward are based on an average year of 365.2425 days, which is
     * 31556952 seconds; a month is one twelfth of that, 2629746 seconds.
     */
    MONTHS("Months", Duration.ofSeconds(2629746)),
    YEARS("Years", Duration.ofSeconds(31556952)),
    DECADES("Decades", Duration.ofSeconds(315569520)),
    CENTURIES("Centuries", Duration.ofSeconds(3155695200L)),
    MILLENNIA("Millennia", Duration.ofSeconds(31556952000L)),
    ERAS("Eras", Duration.ofSeconds(31556952000000000L)),
    /**
     * FOREVER uses the largest Duration that can be built: Long.MAX_VALUE seconds plus 999999999
     * nanoseconds.
     */
    FOREVER("Forever", Duration.ofSeconds(Long.MAX_VALUE, 999999999));
    
    private final String name;
    private final Duration duration;

    ChronoUnit(String name, Duration estimatedDuration) {
        this.name = name;
        this.duration = estimatedDuration;
    }

    public Duration getDuration() {
        return this.duration;
    }

    /**
     * Only passes the request on, with this unit as the second argument, and returns whatever
     * Temporal the target's l method returns.
     */
    @Override // j$.time.temporal.TemporalUnit
    public final Temporal o(Temporal temporal, long amount) {
        return temporal.l(amount, this);
    }

    @Override
    public final String toString() {
        return this.name;
    }
}
