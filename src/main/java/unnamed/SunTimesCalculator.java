package unnamed;

public class SunTimesCalculator {

    public static SunTimesCalculator instance;

    public long sunriseMillis;
    public long sunsetMillis;
    // 0 while the sun is up at the given time, 1 otherwise
    public int polarState;

    public void calculateSunTimes(long timeMillis, double lat, double lng) {

        // Fractional days past the fixed offset, at 86400000 ms per day; for example, 129600000 ms
        // past it gives 1.5.
        float daysSinceJan1St2000     = (timeMillis - 946728000000L) / 86400000f;
        float solarMeanAnomaly        = 0.01720197f * daysSinceJan1St2000 + 6.24006f;
        double meanAnomaly            = solarMeanAnomaly;
        double equationOfCenter       = SineUtils.evaluateSine(2f * solarMeanAnomaly, 0.00034906598739326,
                SineUtils.evaluateSine(meanAnomaly, 0.03341960161924362, meanAnomaly));
        double eclipticLong           = Math.sin(solarMeanAnomaly * 3f) * 5.236000106378924e-06 + equationOfCenter +
                1.796593063 + 3.141592653589793;
        // Longitude shifts solar noon by a fraction of a day; for example, 90 degrees east gives
        // -0.25.
        double meanSolarNoon          = -lng / 360.0;
        double transitBase            = SineUtils.evaluateSine(meanAnomaly, 0.0053,
                Math.round(daysSinceJan1St2000 - 0.0009f - meanSolarNoon) + 0.0009f + meanSolarNoon);
        double solarTransit           = Math.sin(2.0 * eclipticLong) * -0.0069 + transitBase;
        double sinEclipticLong        = Math.sin(eclipticLong);
        double meanObliquityOfEcliptic= 0.4092797040939331;
        double rightAscent            = Math.asin(Math.sin(meanObliquityOfEcliptic) * sinEclipticLong);
        // Degrees to radians; for example, 90 gives about 1.5708.
        double geocentricAngle        = 0.01745329238474369 * lat;
        double cosLocalHourAngle      = (Math.sin(-0.10471975803375244)
                - Math.sin(rightAscent) * Math.sin(geocentricAngle)) /
                (Math.cos(rightAscent) * Math.cos(geocentricAngle));

        if (cosLocalHourAngle >= 1.000000000) // the sun never rises on this location (on the specified date)
        {
            polarState = 1;
            // -1 means there is no sunrise or sunset; check for it before using these as instants.
            sunriseMillis = -1L;
            sunsetMillis = -1L;
        }
        else if (cosLocalHourAngle <= -1.000000000) // the sun never sets on this location (on the specified date)
        {
            polarState = 0;
            sunriseMillis = -1L;
            sunsetMillis = -1L;
        }
        else
        {
            // Dividing by 2π turns the hour angle from radians into a fraction of a day.
            double localHourAngle     = (float)(Math.acos(cosLocalHourAngle) / 6.283185307179586);
            double sunriseTransit     = solarTransit - localHourAngle;
            double sunsetTransit      = solarTransit + localHourAngle;

            // Day fractions go back to epoch millis; for example, 0.25 day adds 21600000 ms.
            sunriseMillis = Math.round(sunriseTransit * 86400000) + 946728000000L;
            sunsetMillis = Math.round(sunsetTransit * 86400000) + 946728000000L;

            // 0 only strictly between sunrise and sunset; a time equal to either gives 1.
            if((this.sunriseMillis < timeMillis) && (this.sunsetMillis > timeMillis)){
                polarState = 0;
            }else{
                polarState = 1;
            }
        }
    }
}
