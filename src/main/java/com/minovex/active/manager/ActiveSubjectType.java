package com.minovex.active.manager;

import app.res.StringIds;

/**
 * The theme of an event (the "theme" of its config), under which the trophy room groups its
 * medals. The name is what the medal rows store; getNameLocal is the label's string resource.
 */
public enum ActiveSubjectType {
    /**
     * The strings must match the config themes and the names stored in medal rows. A changed
     * string sends existing rows to Others.
     */
    Adventure("adventure", StringIds.active_name_adventure),
    Animal("animal", StringIds.active_name_animal),
    Autumn("autumn", StringIds.active_name_autumn),
    Camping("camping", StringIds.active_name_camping),
    Earth("earth", StringIds.active_name_earth),
    FatherDay("father_day", StringIds.active_name_father_day),
    Food("food", StringIds.active_name_food),
    Halloween("halloween", StringIds.active_name_halloween),
    Harvest("harvest", StringIds.active_name_harvest),
    Japan("japan", StringIds.active_name_japan),
    Leo("leo", StringIds.active_name_leo),
    Libra("libra", StringIds.active_name_libra),
    London("london", StringIds.active_name_london),
    MotherDay("mother_day", StringIds.active_name_mother_day),
    Olympic("olympic", StringIds.active_name_olympic),
    PlantTree("plant_tree", StringIds.active_name_plant_tree),
    Scorpio("scorpio", StringIds.active_name_scorpio),
    Space("space", StringIds.active_name_space),
    Summer("summer", StringIds.active_name_summer),
    Virgo("virgo", StringIds.active_name_virgo),
    WorldTravel("world_travel", StringIds.active_name_world_travel),
    /**
     * The fallback for unknown themes, with a generic label.
     */
    Others("others", StringIds.others);

    private final String name;
    private final int nameLocal;

    ActiveSubjectType(String name, int nameLocal) {
        this.name = name;
        this.nameLocal = nameLocal;
    }

    public String getName() {
        return name;
    }

    public int getNameLocal() {
        return nameLocal;
    }

    /**
     * An unknown or missing theme is Others.
     */
    public static ActiveSubjectType fromString(String name) {
        for (ActiveSubjectType type : values()) {
            // A case-sensitive match. Null never matches, and "Summer" falls to Others.
            if (type.name.equals(name)) {
                return type;
            }
        }
        return Others;
    }
}
