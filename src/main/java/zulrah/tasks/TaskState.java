/*
 * Names the stages a trip moves through: banking, travelling, collecting and done.
 */
package zulrah.tasks;

public enum TaskState
{
    DONE,
    BANKING,
    TRANSPORTING_ZULRAH,
    COLLECTING_ZULRAH
}
