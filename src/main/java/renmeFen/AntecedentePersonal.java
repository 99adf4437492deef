/*
 * Only its name is used: the windows log their errors under this class's logger.
 */
package renmeFen;

public class AntecedentePersonal {
}
