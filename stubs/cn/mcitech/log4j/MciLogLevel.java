// Stand-in for the MCI log4j wrapper's levels, lowest first.
package cn.mcitech.log4j;

public enum MciLogLevel {
    DEBUG, INFO, ERROR
}
