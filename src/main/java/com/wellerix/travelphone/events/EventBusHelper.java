/*
 * An empty package-private class that declares no fields or methods.
 */
package com.wellerix.travelphone.events;

class EventBusHelper {

}
