// Stand-in for Firebase Analytics' consent types.
package S1;

public enum x0_2 {
    AD_STORAGE, ANALYTICS_STORAGE, AD_USER_DATA, AD_PERSONALIZATION
}
