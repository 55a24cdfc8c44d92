/*
 * Holds one custom permission name as a constant in a nested class.
 */
package obtezo.bancadoithuong;

public final class Manifest { 
    public static final class permission {
        public static final String C2D_MESSAGE="com.mgame.banca.permission.C2D_MESSAGE";
    }
}
