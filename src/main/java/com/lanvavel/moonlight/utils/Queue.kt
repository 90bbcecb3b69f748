package com.lanvavel.moonlight.utils

import java.util.LinkedList

/**
 * First in, first out queue. Services fill it from their binder thread and read it from their
 * worker thread, so every access is synchronized.
 */
class Queue<T> {
    private val items = LinkedList<T>()

    /**
     * Add an item at the end of the queue
     * @param item
     */
    @Synchronized
    fun enqueue(item: T) {
        items.addLast(item)
    }

    /**
     * Remove the item at the head of the queue
     * @return the removed item, or null when the queue is empty
     */
    @Synchronized
    fun dequeue(): T? = items.pollFirst()

    /**
     * Return the item at the head of the queue without removing it
     * @return the head item, or null when the queue is empty
     */
    @Synchronized
    fun peek(): T? = items.peekFirst()
}
