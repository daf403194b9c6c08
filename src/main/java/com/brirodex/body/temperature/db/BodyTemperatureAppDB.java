/*
 * Holds one stored body-temperature reading: a numeric id plus the name, age, weight, date, time,
 * temperature and stage, all kept as strings. The constructor fills every field at once, and the
 * getters return them unchanged. Only the temperature can be replaced after construction, through
 * setBodytemp. No value is parsed or checked, so any format or null passed in comes back out of
 * the getters as given.
 */
package com.brirodex.body.temperature.db;

public class BodyTemperatureAppDB {

    int BrandishApps_BodyTemperatureApp_id;
    String BrandishApps_BodyTemperatureApp_name;
    String BrandishApps_BodyTemperatureApp_age;
    String BrandishApps_BodyTemperatureApp_weight;
    String BrandishApps_BodyTemperatureApp_date;
    String BrandishApps_BodyTemperatureApp_time;
    String BrandishApps_BodyTemperatureApp_bodytemp;
    String BrandishApps_BodyTemperatureApp_stage;

    /**
     * The argument order is id, name, age, weight, date, time, bodytemp, stage; callers must keep
     * it, since every argument after id is a String and a swap would still compile.
     */
    public BodyTemperatureAppDB(int id, String name , String age , String weight , String date , String time, String bodytemp,String stage ){
        this.BrandishApps_BodyTemperatureApp_id = id;
        this.BrandishApps_BodyTemperatureApp_name = name;
        this.BrandishApps_BodyTemperatureApp_age = age;
        this.BrandishApps_BodyTemperatureApp_weight = weight;
        this.BrandishApps_BodyTemperatureApp_date = date;
        this.BrandishApps_BodyTemperatureApp_time = time;
        this.BrandishApps_BodyTemperatureApp_bodytemp = bodytemp;
        this.BrandishApps_BodyTemperatureApp_stage = stage;
    }

    public int getId() {
        return BrandishApps_BodyTemperatureApp_id;
    }

    public String getName() {
        return BrandishApps_BodyTemperatureApp_name;
    }

    public String getAge() {
        return BrandishApps_BodyTemperatureApp_age;
    }

    public String getWeight() {
        return BrandishApps_BodyTemperatureApp_weight;
    }

    public String getBodytemp() { return BrandishApps_BodyTemperatureApp_bodytemp; }

    /**
     * This is the only mutator, so a record's other fields stay as the constructor set them.
     */
    public void setBodytemp(String bodytemp) { BrandishApps_BodyTemperatureApp_bodytemp = bodytemp; }

    public String getDate() { return BrandishApps_BodyTemperatureApp_date; }

    public String getTime() { return BrandishApps_BodyTemperatureApp_time; }

    public String getStage() { return  BrandishApps_BodyTemperatureApp_stage; }
}
