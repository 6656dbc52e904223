/*
 * Models the reply of a location weather lookup, read from the key get_weather_gps_response. It
 * holds a request id and server time, then a weather object with city info, current conditions
 * with air-quality detail, and a list of daily forecasts. Every level is a public-field bean
 * filled by key name, so an absent object reads as null and an absent number as 0.
 */
package com.renrolix.oldstreet.model;

import java.io.Serializable;
import java.util.List;

public class WeatherBeanM implements Serializable {

    public GetWeatherGpsResponseBean get_weather_gps_response;

    public static class GetWeatherGpsResponseBean {
        public String request_id;
        public String server_now_time;
        public WeatherBean weather;

        public static class WeatherBean {
            public String time;
            public CityInfoBean city_info;
            public NowBean now;
            public DayWeathersBean day_weathers;

            /**
             * longitude and latitude are doubles that read as 0.0 when absent, so the point 0,0
             * cannot be told apart from a missing position.
             */
            public static class CityInfoBean {
                public double longitude;
                public double latitude;
                public String c1;
                public String c2;
                public String c3;
                public String c4;
                public String c5;
                public String c6;
                public String c7;
                public String c8;
                public String c9;
                public String c10;
                public String c11;
                public String c12;
                public String c15;
                public String c16;

            }

            public static class NowBean {
                /**
                 * Readings such as temperature are strings, so a JSON number like 23 arrives as
                 * "23" and must be converted before comparing values.
                 */
                public String temperature;
                public String temperature_time;
                public String weather;
                public String weather_code;
                public String weather_pic;
                public String wind_direction;
                public String wind_power;

                public String aqi;

                /**
                 * aqi appears both on this bean and inside aqi_detail; they are separate fields,
                 * each filled from its own key.
                 */
                public AqiDetailBean aqi_detail;
                public String sd;
                public static class AqiDetailBean {

                    public String area;
                    public String primary_pollutant;
                    public String quality;
                    public String aqi;
                    public String pm2_5;
                    public String pm10;
                    public String so2;
                    public String co;
                    public String no2;
                    public String o3;
                    public String o3_8h;
                    public String num;

                }
            }

            public static class DayWeathersBean {
                /**
                 * Daily forecasts sit under day_weathers and then day_weather, so the list is
                 * reached through two levels that may each be null.
                 */
                public List<DayWeatherBean> day_weather;

                public static class DayWeatherBean {
                    public String night_air_temperature;
                    public String day_air_temperature;
                    public String jiangshui;
                    public String night_wind_direction;
                    public String sun_begin_end;
                    public String night_weather;
                    public String ziwaixian;
                    public String day_weather_code;
                    public String day_wind_direction;
                    public String night_wind_power;
                    public String day_weather_pic;
                    public String night_weather_code;
                    public String day_wind_power;
                    public String night_weather_pic;
                    public String air_press;
                    public String day_weather;
                    public String day;
                    /**
                     * weekday is the only int in the daily bean and reads as 0 when missing.
                     */
                    public int weekday;

                }
            }
        }
    }

}
