package com.minovex.active.bean;

/**
 * One entry of a tower event's decorates.json "decorates" array, read by Gson. Nothing reads its
 * fields yet, so it keeps none.
 */
public class ActiveDecoratesBean {
}
