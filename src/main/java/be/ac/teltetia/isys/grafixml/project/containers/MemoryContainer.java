/*
 * Stores arbitrary objects for one project under string keys. put refuses to replace an existing
 * key unless forced, and removeAll clears everything.
 */
package be.ac.teltetia.isys.grafixml.project.containers;

import java.util.Hashtable;

public class MemoryContainer {

    /**
     * A raw Hashtable, so null keys or values make get and put throw NullPointerException.
     */
    public MemoryContainer(String projectName) {
        this.projectName = projectName;
        memory = new Hashtable();
    }

    public Object get(String value) {
        return memory.get(value);
    }

    public void put(String value, Object data) {
        put(value, data, false);
    }

    /**
     * Hashtable holds no null values, so a non-null get means the key exists; without force that
     * throws IllegalArgumentException and the old value stays.
     */
    public void put(String value, Object data, boolean force) {
        if (!force) {
            if (memory.get(value) != null) {
                throw new IllegalArgumentException("force is false and value exist");
            }
        }
        memory.put(value, data);
    }

    public void removeAll() {
        memory.clear();
    }


    private String projectName = null;
    private Hashtable memory = null;

    /**
     * Two containers are equal when names and stored maps match entry by entry.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MemoryContainer)) return false;

        MemoryContainer memoryContainer = (MemoryContainer) o;

        if (memory != null ? !memory.equals(memoryContainer.memory) : memoryContainer.memory != null) return false;
        if (projectName != null ? !projectName.equals(memoryContainer.projectName) : memoryContainer.projectName != null)
            return false;

        return true;
    }


    public int hashCode() {
        int result;
        result = (projectName != null ? projectName.hashCode() : 0);
        result = 29 * result + (memory != null ? memory.hashCode() : 0);
        return result;
    }


    public String toString() {
        return "MemoryContainer[" +
                "projectName='" + projectName + "'" +
                ", memory=" + memory +
                "]";
    }
}
